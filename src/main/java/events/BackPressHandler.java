package events;

/**
 * Gets the first say on a back press; true when it handled it.
 */
public interface BackPressHandler {
    /**
     * At most one handler at a time: Dispatchers keeps a single field.
     */
    boolean handleBackPress();
}
