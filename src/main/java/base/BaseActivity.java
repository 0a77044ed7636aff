package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the app's screens: an AppCompatActivity that is the lifecycle owner of the hub
 * subscriptions made for it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final LifecycleOwner owner = this;
}
