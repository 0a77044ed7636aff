/*
 * Relays connected and disconnected callbacks to whatever presenter the MainFrag holds at call
 * time, and skips them while the fragment has no presenter.
 */
package io.tools.fragments.main;

public final class MainFragListener implements MainListeners.Listener {
    public final MainFrag frag;

    public MainFragListener(MainFrag mainFrag) {
        this.frag = mainFrag;
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onConnected() {
        // The presenter is read on each call rather than cached, so a presenter set after this
        // listener was built still receives events.
        MainPresenter mainPresenter = this.frag.presenter;
        if (mainPresenter != null) {
            mainPresenter.onConnected();
        }
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onDisconnected() {
        MainPresenter mainPresenter = this.frag.presenter;
        if (mainPresenter != null) {
            mainPresenter.onDisconnected();
        }
    }

    @Override // io.tools.fragments.main.MainListeners.Listener
    public final void onPending() {
        MainPresenter mainPresenter = this.frag.presenter;
    }
}
