/*
 * Value that pairs a target type with a server id and is passed to VpnConnector.connect. Two
 * values are equal only when they hold the same enum constant and the same sid.
 */
package app.connector;

import events.ConnectionTargetType;

public final class ConnectorStartStrategy {
    public final ConnectionTargetType targetType;
    public final int sid;

    public ConnectorStartStrategy(ConnectionTargetType connectionTargetType, int sid) {
        this.targetType = connectionTargetType;
        this.sid = sid;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectorStartStrategy)) {
            return false;
        }
        ConnectorStartStrategy connectorStartStrategy = (ConnectorStartStrategy) obj;
        return this.targetType == connectorStartStrategy.targetType && this.sid == connectorStartStrategy.sid;
    }

    public final int hashCode() {
        // Example: sid 7 hashes to 7 + 31 × the type's hash. Equal values therefore always hash
        // alike, and overflow simply wraps.
        return this.sid + (this.targetType.hashCode() * 31);
    }

    public final String toString() {
        return "ConnectorStartStrategy(targetType=" + this.targetType + ", sid=" + this.sid + ')';
    }
}
