package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of res/layout/row_server.xml (one server of the picker sheet).
 */
public final class RowServerBinding {
    /**
     * This binding does not implement Binding, so callers reach its root through rootView, not
     * getRoot().
     */
    public final ConstraintLayout rootView;
    public final TextView choose;
    public final ImageView costTypeIcon;
    public final View divider;
    public final TextView ping;
    public final TextView selectedLocation;
    public final LottieAnimationView signalAV;
    public final LottieAnimationView usageAV;
    public final TextView usageTV;

    /**
     * Two LottieAnimationView and four TextView parameters sit side by side, so swapped arguments
     * compile and wire the wrong views.
     */
    public RowServerBinding(ConstraintLayout rootView, TextView choose, ImageView costTypeIcon, View divider,
                            TextView ping, TextView selectedLocation, LottieAnimationView signalAV,
                            LottieAnimationView usageAV, TextView usageTV) {
        this.rootView = rootView;
        this.choose = choose;
        this.costTypeIcon = costTypeIcon;
        this.divider = divider;
        this.ping = ping;
        this.selectedLocation = selectedLocation;
        this.signalAV = signalAV;
        this.usageAV = usageAV;
        this.usageTV = usageTV;
    }
}
