/*
 * Holds a single action constant, whose name() is exactly "list".
 */
package io.tools.models.api;

public enum TargetsModelActions {
    list
}
