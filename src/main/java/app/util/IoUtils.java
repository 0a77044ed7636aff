/*
 * Static helpers for closing streams without raising IOException and for copying one stream into
 * another.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

/**
 * One-stop shop for methods related to I/O.
 */
@Deprecated
public final class IoUtils {

  /**
   * A null argument is ignored. Only IOException from close is swallowed; other exceptions still
   * propagate.
   */
  public static void closeQuietly(@Nullable final Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignore) {
    }
  }

  /**
   * Pipes all the content from the input stream into the output stream.
   */
  @Deprecated
  public static long copyStream(
      final InputStream inputStream,
      final OutputStream outputStream,
      final boolean closeStreams
  ) throws IOException {
    long bytesCopiedTotal = 0;
    try {
      // Example: a 2500-byte input is read as 1024, 1024 and 452 bytes until read returns -1, and
      // 2500 is returned.
      byte[] buffer = new byte[1024];
      int bytesCopied = 0;
      while ((bytesCopied = inputStream.read(buffer, 0, buffer.length)) != -1) {
        bytesCopiedTotal += bytesCopied;
        outputStream.write(buffer, 0, bytesCopied);
      }
    } finally {
      // This runs even when a read or write throws, so with closeStreams set both streams are
      // closed before the exception leaves.
      if (closeStreams) {
        IoUtils.closeQuietly(inputStream);
        IoUtils.closeQuietly(outputStream);
      }
    }
    return bytesCopiedTotal;
  }
}
