/*
 * Three session actions whose lowercase names are also their name() strings.
 */
package io.alrenor.models.api;

public enum SessionAction {
    start, connected, closed
}
