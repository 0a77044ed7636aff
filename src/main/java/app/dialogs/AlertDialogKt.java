/*
 * Builds, shows and returns an AlertDialog with up to three buttons, taking Kotlin-style default
 * arguments from the bits of defaults. Each button gets a listener from this package that closes
 * the dialog and then runs its action. The positive button can be restyled green once the dialog
 * is on screen. Errors while showing or restyling are caught and dropped, so the dialog is
 * returned either way.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;

import io.alrenor.R;

import kotlin.jvm.internal.Intrinsics;

import app.session.NeverAskAction;

public final class AlertDialogKt {
    // Each set bit of defaults makes the matching argument take its default value.
    public static AlertDialog showDialog(Context context, String title, String message, String positiveText,
            String negativeText, String neutralText, NeverAskAction neverAskAction, Function0 positiveAction,
            boolean cancelable, boolean highlightPositive, int defaults) {
        // The neverAskAction argument serves as the neutral button's action unless bit 64 replaces
        // it with the no-op default.
        Function0 neutralAction = neverAskAction;
        // For example, defaults = 20 (4 + 16) clears the message and labels the negative button
        // with the dismiss string, leaving the other arguments as passed.
        if ((defaults & 4) != 0) {
            message = "";
        }
        if ((defaults & 16) != 0) {
            negativeText = context.getString(R.string.dismiss);
            Intrinsics.checkNotNullExpressionValue(negativeText, "ctx.getString(R.string.dismiss)");
        }
        if ((defaults & 32) != 0) {
            neutralText = "";
        }
        if ((defaults & 64) != 0) {
            neutralAction = DefaultNeutralAction.INSTANCE;
        }
        if ((defaults & 128) != 0) {
            positiveAction = DefaultPositiveAction.INSTANCE;
        }
        DefaultNegativeAction negativeAction;
        if ((defaults & 256) != 0) {
            negativeAction = DefaultNegativeAction.INSTANCE;
        } else {
            negativeAction = null;
        }
        if ((defaults & 512) != 0) {
            cancelable = true;
        }
        if ((defaults & 1024) != 0) {
            highlightPositive = false;
        }
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(message, "msg");
        Intrinsics.checkNotNullParameter(positiveText, "posMsg");
        Intrinsics.checkNotNullParameter(negativeText, "negMsg");
        Intrinsics.checkNotNullParameter(neutralText, "neutralMsg");
        Intrinsics.checkNotNullParameter(neutralAction, "neutralAction");
        Intrinsics.checkNotNullParameter(negativeAction, "negAction");
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        // With an empty message, the title is shown as the message body and no title is set,
        // giving a single-text dialog.
        if (message.length() > 0) {
            dialog.setMessage(message);
            dialog.setTitle(title);
        } else {
            dialog.setMessage(title);
        }
        float density = context.getResources().getDisplayMetrics().density;
        if (neutralText.length() > 0) {
            // -3, -2 and -1 are AlertDialog's neutral, negative and positive button ids; the
            // neutral button is added only when its label is non-empty.
            dialog.setButton(-3, neutralText, new NeutralButtonListener(dialog, neutralAction));
        }
        dialog.setButton(-2, negativeText, new NegativeButtonListener(dialog, negativeAction));
        dialog.setButton(-1, positiveText, new PositiveButtonListener(dialog, positiveAction));
        try {
            dialog.show();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // Styling runs after show() because the dialog's buttons exist only once it is shown; if
        // show() failed, the error from the lookup or styling is caught here.
        if (highlightPositive) {
            try {
                Button button = dialog.getButton(-1);
                // -1 is opaque white as an ARGB int.
                button.setTextColor(-1);
                button.setBackgroundColor(Color.parseColor("#388E3C"));
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return dialog;
    }
}
