/*
 * ViewCommand that, when invoked, passes a stored target state to the behavior's C method and
 * reports the command as handled by returning true.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewCommand;

public final class SheetButtonClickListener implements ViewCommand {

  public final BottomSheetBehavior behavior;
  public final int targetState;

  public SheetButtonClickListener(BottomSheetBehavior behavior, int targetState) {

    this.behavior = behavior;
    this.targetState = targetState;
  }

  @Override
  public final boolean onClick(View v) {
    behavior.C(targetState);
    return true;
  }
}
