package events;

/**
 * Lower-case names are the strings name() and valueOf() use.
 */
public enum AdEventType {
    loaded,
    failed,
    opened,
    rewarded,
    closed
}
