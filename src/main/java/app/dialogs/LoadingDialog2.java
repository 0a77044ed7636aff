/*
 * Builds a rating dialog from the dialog_rating layout, which holds a rating bar, an animation, a
 * feedback box with a send button, and a dismiss text. The constructor checks that each required
 * view exists and throws with the missing view's resource name otherwise. It then sizes and styles
 * the window and wires the listeners, but never shows the dialog. RatingBarListener reacts to the
 * stars. The send button saves a preference, closes the dialog and hands a
 * SendFeedbackContinuation to AsyncJob, which reads the typed text from binding.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;

import databinding.RatingBinding;

import kotlin.jvm.functions.Function1;

import io.alrenor.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shared.helpers.AsyncJob;

import app.util2.AppUtils;

public final class LoadingDialog2 {
    /**
     * Used as the context for inflating, preferences, toasts and the Play Store intent.
     */
    public final Activity activity;

    /**
     * Holds the views that the listeners and SendFeedbackContinuation read after construction; it
     * is set only once every required view is found.
     */
    public final RatingBinding binding;
    /**
     * Created in the constructor and dismissed by the send, dismiss and high-rating paths.
     */
    public Dialog dialog;

    public LoadingDialog2(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "ctx");
        this.activity = activity;
        this.dialog = new Dialog(this.activity);
        // Inflated without a parent; the root is cast to ScrollView when the binding is built
        // below.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_rating, null, false);
        // i is set to each id just before its lookup, so when a check fails it names the view that
        // was missing.
        int i = R.id.av;
        LottieAnimationView lottieAnimationView = inflate.findViewById(R.id.av);
        if (lottieAnimationView != null) {
            i = R.id.desc;
            // desc, ratingBar, shape and title are only checked for presence; they are not kept in
            // the binding.
            if ((TextView) inflate.findViewById(R.id.desc) != null) {
                i = R.id.dismiss;
                TextView textView2 = inflate.findViewById(R.id.dismiss);
                if (textView2 != null) {
                    i = R.id.feedbackEdt;
                    EditText editText = inflate.findViewById(R.id.feedbackEdt);
                    if (editText != null) {
                        i = R.id.ratingBar;
                        if ((RatingBar) inflate.findViewById(R.id.ratingBar) != null) {
                            i = R.id.send_feedback;
                            MaterialButton materialButton = inflate.findViewById(R.id.send_feedback);
                            if (materialButton != null) {
                                i = R.id.shape;
                                if ((ImageView) inflate.findViewById(R.id.shape) != null) {
                                    // The title id comes from a different R class than the other
                                    // ids.
                                    i = io.ovpn.R.id.title;
                                    if ((TextView) inflate.findViewById(io.ovpn.R.id.title) != null) {
                                        this.binding = new RatingBinding((ScrollView) inflate, lottieAnimationView, textView2, editText, materialButton);
                                        this.dialog.setContentView((ScrollView) inflate);
                                        Window window = this.dialog.getWindow();
                                        if (window != null) {
                                            // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT
                                            // height.
                                            window.setLayout(-1, -2);
                                        }
                                        Window window2 = this.dialog.getWindow();
                                        // checkNotNull throws if the dialog has no window, unlike
                                        // the null-guarded window calls around it.
                                        Intrinsics.checkNotNull(window2);
                                        WindowManager.LayoutParams attributes = window2.getAttributes();
                                        // Dims the content behind the dialog at 0.8 on the 0 to 1
                                        // scale.
                                        attributes.dimAmount = 0.8f;
                                        Window window3 = this.dialog.getWindow();
                                        Intrinsics.checkNotNull(window3);
                                        window3.setAttributes(attributes);
                                        Window window4 = this.dialog.getWindow();
                                        if (window4 != null) {
                                            // A transparent background replaces the default dialog
                                            // frame, so only the layout's own drawing shows.
                                            window4.setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        // Back presses and outside taps can close the dialog
                                        // without any feedback being saved.
                                        this.dialog.setCancelable(true);
                                        ((RatingBar) this.dialog.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingBarListener(this));
                                        // Click handler for the send button; it acts only when the
                                        // feedback box holds some text.
                                        final class SendFeedbackClick extends Lambda implements Function1 {
                                            SendFeedbackClick() {
                                                super(1);
                                            }

                                            @Override // functions.Function1
                                            public final Object invoke(Object view) {
                                                Intrinsics.checkNotNullParameter((View) view, "it");
                                                CharSequence text = LoadingDialog2.this.binding.feedbackEdt.getText();
                                                Intrinsics.checkNotNullExpressionValue(text, "binding.feedbackEdt.text");
                                                // Empty text only shows a toast and leaves the
                                                // dialog open so the user can type.
                                                if (text.length() == 0) {
                                                    Context context = LoadingDialog2.this.activity;
                                                    String string = context.getString(R.string.please_type_something);
                                                    Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.please_type_something)");
                                                    AppUtils.showToast(context, string, false);
                                                } else {
                                                    // Marks the rating as submitted before the request
                                                    // is sent, so the preference stays set even if
                                                    // sending later fails.
                                                    AppUtils.savePref(LoadingDialog2.this.activity, "rate_submitted", Boolean.TRUE);
                                                    Context context2 = LoadingDialog2.this.activity;
                                                    String string2 = context2.getString(R.string.feedback_thank);
                                                    Intrinsics.checkNotNullExpressionValue(string2, "ctx.getString(R.string.feedback_thank)");
                                                    AppUtils.showToast(context2, string2, false);
                                                    LoadingDialog2.this.dialog.dismiss();
                                                    // The dialog is dismissed before the job is created,
                                                    // but the job still reads the text from
                                                    // binding.feedbackEdt, which keeps its content.
                                                    new AsyncJob(new SendFeedbackContinuation(LoadingDialog2.this, null));
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        AppUtils.setThrottledClickListener(materialButton, new SendFeedbackClick());
                                        final class DismissClick extends Lambda implements Function1 {
                                            DismissClick() {
                                                super(1);
                                            }

                                            @Override // functions.Function1
                                            public final Object invoke(Object view) {
                                                Intrinsics.checkNotNullParameter((View) view, "it");
                                                LoadingDialog2.this.dialog.dismiss();
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        // The dismiss text closes the dialog without saving any
                                        // preference or sending anything.
                                        AppUtils.setThrottledClickListener(textView2, new DismissClick());
                                        // Returning here skips the missing-view exception below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that was not found in the layout
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
