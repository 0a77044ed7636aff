/*
 * Supplies the same AppState object it was built with on every get call.
 */
package app.core3;

public final class StateProvider implements ProviderFactory {
    public final AppState state;

    public StateProvider(AppState state) {
        this.state = state;
    }

    @Override
    public final Object get() {
        return this.state;
    }
}
