/*
 * Static state shared by all callers: three untyped list caches, the current Limits, and the
 * current selection. The selection starts as category 0 with no server and the auto target type.
 */
package app.connector;

import events.ConnectionTargetType;

import io.tools.models.api.Limits;

import java.util.ArrayList;

public final class ConnectorGlobals {
    public static final ArrayList serverCache = new ArrayList();
    public static final ArrayList categoryCache = new ArrayList();
    public static final ArrayList logCache = new ArrayList();
    public static Limits limits = new Limits();
    public static CurrentSelection selection = new CurrentSelection(0, null, ConnectionTargetType.auto);
}
