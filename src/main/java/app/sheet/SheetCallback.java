/*
 * ViewHelper.Callback that only stores a BottomSheetBehavior and a draggable flag and declares no
 * methods of its own.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import views.ViewHelper;

public final class SheetCallback implements ViewHelper.Callback {

  public final BottomSheetBehavior behavior;
  public final boolean isDraggable;

  public SheetCallback(BottomSheetBehavior behavior, boolean isDraggable) {
    this.behavior = behavior;
    this.isDraggable = isDraggable;
  }
}
