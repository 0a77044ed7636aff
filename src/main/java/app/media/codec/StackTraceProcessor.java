/*
 * Contract for reducing a stack trace array, which StackTraceLimiter implements by keeping its
 * first and last frames.
 */
package app.media.codec;

public interface StackTraceProcessor {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
