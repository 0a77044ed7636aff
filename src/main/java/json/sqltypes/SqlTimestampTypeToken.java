/*
 * Subclass of d_2 fixed to java.sql.Timestamp, with no members of its own.
 */
package json.sqltypes;

import j9.d_2;

import java.sql.Timestamp;

public final class SqlTimestampTypeToken extends d_2<Timestamp> {
}
