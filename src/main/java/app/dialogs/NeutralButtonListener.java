/*
 * Click listener for an AlertDialog's neutral button: it cancels the dialog and then runs the
 * stored action. showDialog creates it only when a neutral label is given.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class NeutralButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final Function0 action;

    public NeutralButtonListener(AlertDialog alertDialog, Function0 function0) {
        this.dialog = alertDialog;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws if the stored action is null, before the dialog is closed.
        Intrinsics.checkNotNullParameter(this.action, "$neutralAction");
        // cancel() also notifies any cancel listener before dismissing; the action runs only after
        // the dialog is closed.
        this.dialog.cancel();
        this.action.invoke();
    }
}
