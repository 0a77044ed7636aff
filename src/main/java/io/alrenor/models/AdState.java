/*
 * Five ad states; each constant's ordinal follows the declaration order shown.
 */
package io.alrenor.models;

public enum AdState {
    Showing, Closed, LeftApplication, Failed, Loading
}
