/*
 * Type adapter that converts java.sql.Date to and from a string in the pattern MMM d, yyyy.
 * FACTORY returns an adapter only when the requested type token is exactly java.sql.Date, and null
 * otherwise. Reads and writes lock on the adapter because SimpleDateFormat is not thread-safe.
 */
package json.sqltypes;

import g9.h_2;
import g9.s;
import g9.w_2;
import g9.x;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends w_2 {
    public static final x FACTORY = new x() {
        @Override
        public final <T> w_2<T> b(h_2 gson, n9.a_2<T> typeToken) {
            return typeToken.a == Date.class ? (w_2<T>) new SqlDateAdapter() : null;
        }
    };
    /**
     * No locale is passed, so month names follow the default locale for both parsing and
     * formatting.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object a(o9.a_2 jsonReader) {
        Date date;
        synchronized (this) {
            // A peeked kind of 9 is consumed via R and yields null instead of being parsed.
            if (jsonReader.a0() == 9) {
                jsonReader.R();
                date = null;
            } else {
                try {
                    // Only the millisecond value of the parsed date is kept. A ParseException is
                    // rethrown wrapped in s.
                    date = new Date(this.format.parse(jsonReader.X()).getTime());
                } catch (ParseException e) {
                    throw new s(e);
                }
            }
        }
        return date;
    }

    @Override
    public final void b(o9.b_2 jsonWriter, Object date) {
        synchronized (this) {
            jsonWriter.M(date == null ? null : this.format.format((Date) date));
        }
    }
}
