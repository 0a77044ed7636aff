/*
 * Handles java.sql.Timestamp by delegating to the adapter that gson.b returns for a java.util.Date
 * type token. Values pass through that adapter's string format both ways. On write, the Timestamp
 * is handed over as a Date because it is a subclass.
 */
package json.sqltypes;

import g9.h_2;
import g9.w_2;
import g9.x;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends w_2 {
    public static final x FACTORY = new x() {
        @Override
        public final <T> w_2<T> b(h_2 gson, n9.a_2<T> typeToken) {
            return typeToken.a == Timestamp.class ? (w_2<T>) new SqlTimestampAdapter(gson.b(new n9.a_2<>(Date.class))) : null;
        }
    };
    public final w_2<Date> dateAdapter;

    public SqlTimestampAdapter(w_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object a(o9.a_2 jsonReader) {
        Date date = this.dateAdapter.a(jsonReader);
        // A null Date stays null. The Timestamp is built from milliseconds, so any finer precision
        // is lost.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public final void b(o9.b_2 jsonWriter, Object obj) {
        this.dateAdapter.b(jsonWriter, (Timestamp) obj);
    }
}
