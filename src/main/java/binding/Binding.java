package binding;

import android.view.View;

/**
 * A layout's view binding: the views the code uses, and the inflated root.
 */
public interface Binding {
    View getRoot();
}
