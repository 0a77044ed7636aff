/*
 * Single shared dialog click listener whose onClick ignores the dialog and the button passed to
 * it.
 */
package ads.core;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
   public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
