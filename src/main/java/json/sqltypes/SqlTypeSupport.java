/*
 * Exposes the three SQL type factories only when java.sql.Date can be loaded. Otherwise it leaves
 * SQL_AVAILABLE false and every factory null, so callers must check before registering them.
 */
package json.sqltypes;

import g9.x;

public final class SqlTypeSupport {
    public static final boolean SQL_AVAILABLE;
    public static x DATE_FACTORY;
    public static x TIME_FACTORY;
    public static final x TIMESTAMP_FACTORY;

    static {
        boolean available = false;
        // java.sql may be missing at runtime
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
        }

        SQL_AVAILABLE = available;
        if (available) {
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
