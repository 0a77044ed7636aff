/*
 * Immutable choice of what to connect to: a category id, an optional server and a target type.
 * ConnectorGlobals holds the current one, and equals treats two null servers as equal.
 */
package app.connector;

import events.ConnectionTargetType;

import io.tools.models.api.Server;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentSelection {
    public final int catId;
    public final Server server;
    public final ConnectionTargetType type;

    public CurrentSelection(int i, Server server, ConnectionTargetType connectionTargetType) {
        this.catId = i;
        this.server = server;
        this.type = connectionTargetType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentSelection)) {
            return false;
        }
        CurrentSelection currentSelection = (CurrentSelection) obj;
        return this.catId == currentSelection.catId && Intrinsics.areEqual(this.server, currentSelection.server) && this.type == currentSelection.type;
    }

    public final int hashCode() {
        int i = this.catId * 31;
        Server server = this.server;
        // Example: catId 2 with no server gives (62 + 0) × 31 = 1,922, plus the type's hash. A
        // null server adds 0.
        return this.type.hashCode() + ((i + (server == null ? 0 : server.hashCode())) * 31);
    }

    public final String toString() {
        return "CurrentSelection(catId=" + this.catId + ", server=" + this.server + ", type=" + this.type + ')';
    }
}
