package app.ping;

import androidx.fragment.app.a_2;
import androidx.fragment.app.y_2;

import connection.BottomSheetListener;
import connection.ConnectionTargetType;

public final class FragmentRemover implements BottomSheetListener {
    public final TargetsFragment host;


    @Override
    public final void onStateChanged(boolean state) {
        // Only a false state removes the host fragment; a true state does nothing.
        if(!state) {
            TargetsFragment fragment = this.host;
            y_2 fragmentManager = fragment.L;
            // L is null once the fragment is not attached to a manager; then nothing is removed.
            if (fragmentManager != null) {
                fragmentManager.P();
                a_2 fragmentTransactions = new a_2(fragmentManager);
                fragmentTransactions.k(fragment);
                fragmentTransactions.e();
            }
        }
    }
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onEvent(int connId, int prevConn, ConnectionTargetType type) {
    }

    public FragmentRemover(TargetsFragment fragment) {
        super();
        this.host = fragment;
    }
}
