/*
 * Holds a blank-string test for input that may be null.
 */
package app.util;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Generic string functions.
 */
public final class StringUtils {

  static {
    Pattern.compile("\\$\\{(.*?)\\}");
  }


  /**
   * Tells the nullness checker the argument is non-null when false is returned. trim strips
   * characters up to U+0020, so a string of only spaces and tabs counts as blank.
   */
  @EnsuresNonNullIf(expression = "#1", result = false)
  public static boolean isNullOrBlank(final String string) {
    return string == null || string.trim().isEmpty();
  }

}
