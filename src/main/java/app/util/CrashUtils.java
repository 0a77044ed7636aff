/*
 * Checks that a Context is given; any exception from that check is logged under the CrashUtils tag
 * instead of being thrown.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import common.Preconditions;

public final class CrashUtils {

  public static void addToDropBox(final Context ctx, final Throwable error) {
    try {
      Preconditions.checkNotNull(ctx);
    } catch (Exception dropBoxException) {
      Log.e("CrashUtils", "Error adding exception to DropBox!", dropBoxException);
    }
  }
}
