package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import binding.Binding;

/**
 * Views of dialog_rating (built by app.dialogs.LoadingDialog2).
 */
public final class RatingBinding implements Binding {
    public final ScrollView root;
    public final LottieAnimationView av;
    public final TextView dismiss;
    public final EditText feedbackEdt;
    public final MaterialButton sendFeedback;

    /**
     * Stores the views as given; a null argument stays null until that field is used.
     */
    public RatingBinding(ScrollView root, LottieAnimationView av, TextView dismiss, EditText feedbackEdt, MaterialButton sendFeedback) {
        this.root = root;
        this.av = av;
        this.dismiss = dismiss;
        this.feedbackEdt = feedbackEdt;
        this.sendFeedback = sendFeedback;
    }

    /**
     * Returns the ScrollView, so the whole dialog scrolls as one.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
