package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import io.alrenor.R;

/**
 * Views of fragment_main that the connection presenter draws into.
 */
public final class ConnectionBinding {
    public final LottieAnimationView mainAnimation;
    public final LottieAnimationView ringAnimation;
    public final ImageView arrowIcon;
    public final ImageView locationIcon;
    public final TextView locationText;
    public final TextView statusText;
    public final TextView timerText;
    public final TextView trafficText;
    public final View connectedInfo;

    /**
     * findViewById returns null for an id that root lacks, so any of these fields can be null if
     * bound to another layout.
     */
    private ConnectionBinding(View root) {
        mainAnimation = root.findViewById(R.id.main_animation);
        ringAnimation = root.findViewById(R.id.ring_animation);
        arrowIcon = root.findViewById(R.id.server_arrow);
        locationIcon = root.findViewById(R.id.location_icon);
        locationText = root.findViewById(R.id.location_text);
        statusText = root.findViewById(R.id.status_text);
        timerText = root.findViewById(R.id.timer_text);
        trafficText = root.findViewById(R.id.traffic_text);
        connectedInfo = root.findViewById(R.id.connected_info);
    }

    /**
     * Each call repeats every lookup and returns a new instance.
     */
    public static ConnectionBinding bind(View root) {
        return new ConnectionBinding(root);
    }
}
