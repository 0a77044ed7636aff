/*
 * Supplies an uptime reading and a wall-clock reading, both in milliseconds.
 */
package app.util;

public interface TimeSource {
  long getUptimeMillis();

  long getWallClockMillis();
}
