package app.dialogs;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.state.AdSessionState;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectDialogTest {

    @Test
    public void waitDialogClosesItselfAtTheEndOfItsAnimationAndClearsTheAdFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectDialog wait = new ConnectDialog(new WeakReference<>(activity), 2000L);
        wait.dialog.show();
        AdSessionState.adShowing = true;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertFalse(wait.dialog.isShowing());
        assertFalse(AdSessionState.adShowing);
    }
}
