/*
 * Holds one Android Context, fixed at construction.
 */
package app.connector;

import android.content.Context;

public final class ConnectorContext {
    public final Context context;

    public ConnectorContext(Context context) {
        this.context = context;
    }
}
