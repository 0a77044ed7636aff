package ui;

import android.content.res.Resources;

/**
 * Sizes taken from the display.
 */
public final class Dimens {
    /**
     * The server sheet is hidden by moving it down by the screen height.
     */
    public static float bottomSheetOffset = Resources.getSystem().getDisplayMetrics().heightPixels;
}
