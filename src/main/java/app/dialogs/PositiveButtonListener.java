/*
 * Click listener for an AlertDialog's positive button: it dismisses the dialog and then runs the
 * stored action, which showDialog supplies as positiveAction.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final Function0 action;

    public PositiveButtonListener(AlertDialog alertDialog, Function0 function0) {
        this.dialog = alertDialog;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws if the stored action is null, before the dialog is closed.
        Intrinsics.checkNotNullParameter(this.action, "$postAction");
        // Uses dismiss() rather than cancel(), so a cancel listener is not notified for the
        // positive choice.
        this.dialog.dismiss();
        this.action.invoke();
    }
}
