/*
 * Passes each frame's animated value to the ShapeDrawable held in the bottom-sheet behavior's
 * field h, and does nothing while that field is null.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapeDrawable;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomSheetBehavior sheetBehavior;

  public SheetAnimationListener(BottomSheetBehavior sheetBehavior) {

    this.sheetBehavior = sheetBehavior;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values; any other type fails this cast.
    float fraction = (Float) animation.getAnimatedValue();
    ShapeDrawable shapeDrawable = sheetBehavior.h;
    if (shapeDrawable != null)
      shapeDrawable.setInterpolation(fraction);
  }
}
