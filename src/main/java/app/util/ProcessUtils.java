package app.util;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import common.Preconditions;

public final class ProcessUtils {
  public static int processId;
  @Nullable
  public static String processName;

  /**
   * Returns the process name of the calling process.
   */
  public static String getProcessName() {
    /*
     * The name of a process can be extracted from a file in the proc pseudo-filesystem, which is
     * in /proc/pid/cmdline.
     */
    if (processName == null) {
      // The pid is cached in processId; zero means it has not been looked up yet.
      int pid = processId;
      if (pid == 0) {
        pid = android.os.Process.myPid();
        processId = pid;
      }
      String procName = null;
      // A non-positive pid skips the file read and leaves the name null.
      if (pid > 0) {
        String cmdPath = "/proc/" + pid + "/cmdline";
        BufferedReader reader = null;
        try {
          // Specifically disabling strict mode here to avoid sporadic strict mode violations.
          final StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
          try {
            reader = new BufferedReader(new FileReader(cmdPath));
          } finally {
            StrictMode.setThreadPolicy(old);
          }
          String line = reader.readLine();
          // An empty cmdline file gives a null first line, which fails here.
          Preconditions.checkNotNull(line);
          procName = line.trim();
        } catch (IOException ignore) {
        } finally {
          IoUtils.closeQuietly(reader);
        }
      }
      // A failed read stores null, so the next call tries again.
      processName = procName;
    }
    return processName;
  }
}
