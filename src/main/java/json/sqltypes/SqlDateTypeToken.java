/*
 * Subclass of d_2 fixed to java.sql.Date, with no members of its own.
 */
package json.sqltypes;

import j9.d_2;

import java.sql.Date;

public final class SqlDateTypeToken extends d_2<Date> {
}
