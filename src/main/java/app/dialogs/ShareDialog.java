/*
 * Builds and runs a share dialog. The constructor inflates the layout, checks that each expected
 * view exists, wraps the interactive views in a ShareDialogBinding, styles the dialog window and
 * wires every button to a listener. The close and dismiss buttons hide the dialog. Each social
 * button calls shareTo with a fixed target number, which logs an analytics event and opens a
 * chooser for a plain-text SEND intent. show logs its own event and shows the dialog only when it
 * is not already visible.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.tools.common.App;
import app.util2.AppUtils;
import databinding.ShareDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareDialog {
    /**
     * The dialog that show displays and the click listeners dismiss; it is created once in the
     * constructor.
     */
    public Dialog dialog;
    /**
     * Used to inflate views, read strings and start the share activity.
     */
    public final Context context;
    public final ShareDialogBinding binding;

    public ShareDialog(final Context ctx) {
        Context context = ctx;
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.context = context;
        this.dialog = new Dialog(context);
        // Inflated with a null parent so the layout stands alone before it becomes the dialog's
        // content.
        View root = LayoutInflater.from(ctx).inflate(io.alrenor.R.layout.dialog_share, null, false);
        // Calls whose result is dropped only confirm the view exists, so construction fails early
        // when the layout lacks it.
        requireView(root, io.alrenor.R.id.av);
        ImageView close = (ImageView) requireView(root, io.alrenor.R.id.close);
        TextView copyBtn = (TextView) requireView(root, io.alrenor.R.id.copyBtn);
        requireView(root, io.alrenor.R.id.desc);
        TextView dismiss = (TextView) requireView(root, io.alrenor.R.id.dismiss);
        requireView(root, io.alrenor.R.id.link_barrier);
        requireView(root, io.alrenor.R.id.link_divider);
        requireView(root, io.alrenor.R.id.link_section);
        requireView(root, io.alrenor.R.id.link_ttl);
        TextView linkTxt = (TextView) requireView(root, io.alrenor.R.id.linkTxt);
        requireView(root, io.alrenor.R.id.shape);
        ImageView shareInstagram = (ImageView) requireView(root, io.alrenor.R.id.share_instagram);
        ImageView shareMore = (ImageView) requireView(root, io.alrenor.R.id.share_more);
        ImageView shareTelegram = (ImageView) requireView(root, io.alrenor.R.id.share_telegram);
        ImageView shareTwitter = (ImageView) requireView(root, io.alrenor.R.id.share_twitter);
        ImageView shareWhatsapp = (ImageView) requireView(root, io.alrenor.R.id.share_whatsapp);
        requireView(root, io.alrenor.R.id.social_section);
        requireView(root, io.ovpn.R.id.title);
        // The root must be a ScrollView, or this cast throws ClassCastException.
        ShareDialogBinding shareDialogBinding = new ShareDialogBinding((ScrollView) root, close, copyBtn, dismiss,
                linkTxt, shareInstagram, shareMore, shareTelegram, shareTwitter, shareWhatsapp);
        this.binding = shareDialogBinding;
        this.dialog.setContentView(root);
        Window window = this.dialog.getWindow();
        if (window != null) {
            // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2).
            window.setLayout(-1, -2);
        }

        copyBtn.setOnClickListener(new CopyLinkClickListener(this));


        AppUtils.setOnClick(close, new CloseClick());

        Window dialogWindow = this.dialog.getWindow();

        // Throws if the dialog has no window, unlike the null-tolerant checks above and below.
        Intrinsics.checkNotNull(dialogWindow);

        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();

        dialogWindow = this.dialog.getWindow();

        Intrinsics.checkNotNull(dialogWindow);

        dialogWindow.setAttributes(attrs);

        dialogWindow = this.dialog.getWindow();
        if (dialogWindow != null) {
            // Color 0 is fully transparent, so only the inflated layout draws a visible
            // background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        this.dialog.setCancelable(true);

        AppUtils.setOnClick(dismiss, new DismissClick());

        // Target numbers: TelegramClick 1, WhatsappClick 2, InstagramClick 3, TwitterClick 4,
        // MoreClick 5; ShareTarget turns each number into a name and a package.
        AppUtils.setOnClick(shareTelegram, new TelegramClick());

        AppUtils.setOnClick(shareWhatsapp, new WhatsappClick());

        AppUtils.setOnClick(shareTwitter, new TwitterClick());

        AppUtils.setOnClick(shareInstagram, new InstagramClick());

        AppUtils.setOnClick(shareMore, new MoreClick());
    }

    /** Finds a child view the layout must contain, failing with its resource name when it is absent. */
    private static View requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * Any failure, including a missing analytics instance, is caught and reported as a toast
     * instead of thrown. An ActivityNotFoundException puts the target's name in the message, so
     * target 1 yields ShareTarget.name(1) followed by " app not found"; every other error shows
     * the failed_try_again string.
     */
    public static final void shareTo(ShareDialog shareDialog, int target) {
        Throwable failure = null;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("target", ShareTarget.name(target));
            // If App.fa is unset, throwUninitializedPropertyAccessException throws, so "throw
            // null" is never reached and the catch below reports it.
            FirebaseAnalytics analytics = App.fa;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fa");
                throw null;
            }
            analytics.logEvent("share_clicked", bundle);
            Intent intent = new Intent();
            intent.setFlags(intent.getFlags() + 268435456);
            intent.setAction("android.intent.action.SEND");
            // target 5 ("more") leaves the package open so any app may receive the text
            if (target != 5) {
                intent.setPackage(ShareTarget.packageName(target));
            }
            // The text is the share_msg string, a newline, and a store listing address ending in
            // this app's package name.
            intent.putExtra("android.intent.extra.TEXT",
                    shareDialog.context.getString(io.alrenor.R.string.share_msg)
                    + "\n https://play.google.com/store/apps/details?id=" + shareDialog.context.getPackageName());
            intent.setType("text/plain");
            // Wrapping the intent in a chooser lets the user pick among matching activities; when
            // a package is set, only that app's activities match.
            shareDialog.context.startActivity(Intent.createChooser(intent, "Share With: "));
        } catch (Throwable error) {
            failure = error;
        }
        if (failure != null) {
            Context ctx = shareDialog.context;
            String message;
            if (failure instanceof ActivityNotFoundException) {
                message = ShareTarget.name(target) + " app not found";
            } else {
                message = ctx.getString(io.alrenor.R.string.failed_try_again);
                Intrinsics.checkNotNullExpressionValue(message, "ctx.getString(R.string.failed_try_again)");
            }
            AppUtils.showToast(ctx, message, false);
        }
    }

    /**
     * Does nothing while the dialog is visible, so share_showed is logged once per actual show.
     * Unlike shareTo, an unset App.fa throws out of this method.
     */
    public final void show() {
        AppUtils.log("Share Dialog Show request ----");
        if (!this.dialog.isShowing()) {
            // the mask is always non-zero, so a fresh bundle is always used
            int mask = 2 & 2;
            Bundle created;
            if (mask != 0) {
                created = new Bundle();
            } else {
                created = null;
            }

            Bundle bundle = created;

            Intrinsics.checkNotNullParameter(bundle, "bundle");

            FirebaseAnalytics analytics = App.fa;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fa");

                throw null;
            } else {

                analytics.logEvent("share_showed", bundle);

                this.dialog.show();
            }
        }
    }

    /**
     * The close and dismiss buttons behave the same: each dismisses the dialog and returns Unit.
     */
    final class CloseClick extends Lambda implements Function1 {


        public CloseClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {

            // The cast runs first, so a non-View argument throws ClassCastException;
            // checkNotNullParameter then rejects a null.
            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.this.dialog.dismiss();

            return Unit.INSTANCE;
        }
    }

    /**
     * Same behavior as CloseClick, bound to the dismiss text view.
     */
    final class DismissClick extends Lambda implements Function1 {


        public DismissClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {

            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.this.dialog.dismiss();

            return Unit.INSTANCE;
        }
    }


    /**
     * Lambda(1) declares arity one, matching the single argument that invoke takes.
     */
    final class TelegramClick extends Lambda implements Function1 {

        public TelegramClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {
            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.shareTo(ShareDialog.this, 1);

            return Unit.INSTANCE;
        }
    }

    final class WhatsappClick extends Lambda implements Function1 {


        public WhatsappClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {

            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.shareTo(ShareDialog.this, 2);

            return Unit.INSTANCE;
        }
    }

    final class TwitterClick extends Lambda implements Function1 {


        public TwitterClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {

            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.shareTo(ShareDialog.this, 4);

            return Unit.INSTANCE;
        }
    }

    final class InstagramClick extends Lambda implements Function1 {


        public InstagramClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {

            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.shareTo(ShareDialog.this, 3);

            return Unit.INSTANCE;
        }
    }

    /**
     * Target 5 is the case where shareTo sets no package, so the chooser lists any app that
     * accepts plain text.
     */
    final class MoreClick extends Lambda implements Function1 {


        public MoreClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {

            Intrinsics.checkNotNullParameter((View) p1, "it");

            ShareDialog.shareTo(ShareDialog.this, 5);

            return Unit.INSTANCE;
        }
    }

}
