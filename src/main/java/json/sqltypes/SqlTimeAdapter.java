/*
 * Type adapter that converts java.sql.Time to and from a 12-hour string with an AM/PM marker.
 * FACTORY returns an adapter only for an exact java.sql.Time type token, and null otherwise. Reads
 * and writes lock on the adapter because SimpleDateFormat is not thread-safe.
 */
package json.sqltypes;

import g9.h_2;
import g9.s;
import g9.w_2;
import g9.x;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeAdapter extends w_2 {
    public static final x FACTORY = new x() {
        @Override
        public final <T> w_2<T> b(h_2 gson, n9.a_2<T> typeToken) {
            return typeToken.a == Time.class ? (w_2<T>) new SqlTimeAdapter() : null;
        }
    };
    /**
     * The pattern has no date fields, so parsed values take SimpleDateFormat's default date and
     * only the time of day is meaningful.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object a(o9.a_2 jsonReader) {
        Time time;
        synchronized (this) {
            // A peeked kind of 9 is consumed via R and yields null instead of being parsed.
            if (jsonReader.a0() == 9) {
                jsonReader.R();
                time = null;
            } else {
                try {
                    // A ParseException is rethrown wrapped in s.
                    time = new Time(this.format.parse(jsonReader.X()).getTime());
                } catch (ParseException e) {
                    throw new s(e);
                }
            }
        }
        return time;
    }

    @Override
    public final void b(o9.b_2 jsonWriter, Object time) {
        synchronized (this) {
            jsonWriter.M(time == null ? null : this.format.format((Time) time));
        }
    }
}
