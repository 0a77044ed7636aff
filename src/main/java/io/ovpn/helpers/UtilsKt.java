/*
 * Formats a byte count as a localized string, either as a rate in bits per second with decimal
 * steps of 1000 or as a volume in bytes with binary steps of 1024. The unit exponent is the
 * floored logarithm in that base, clamped to 0..3. The value is divided by base to that power, and
 * the float is passed to the matching string resource.
 */
package io.ovpn.helpers;

import android.content.res.Resources;

import io.ovpn.R;

import kotlin.jvm.internal.Intrinsics;

public final class UtilsKt {
    public static final String humanReadableByteCount(long bytes, boolean speed, Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "res");
        int unit = speed ? 1000 : 1024;
        double pow;
        double base;
        int exponent;
        String string;
        float scaled;
        if (speed) {
            // Rate mode turns bytes into bits first; for example, 1500 bytes is 12000 bits, the
            // log to base 1000 is about 1.36, so the exponent is 1 and 12.0 is formatted with
            // kbits_per_second.
            double bits = (double) (bytes * ((long) 8));
            base = (double) unit;
            // For 0 bytes the log is negative infinity, which casts to Integer.MIN_VALUE and
            // clamps to 0. The cap at 3 keeps larger values in the giga unit.
            exponent = Math.max(0, Math.min((int) (Math.log(bits) / Math.log(base)), 3));
            pow = Math.pow(base, (double) exponent);
            scaled = (float) (bits / pow);
            if (exponent == 0) {
                string = resources.getString(R.string.bits_per_second, new Object[]{Float.valueOf(scaled)});
                return string;
            } else if (exponent == 1) {
                string = resources.getString(R.string.kbits_per_second, new Object[]{Float.valueOf(scaled)});
                return string;
            } else if (exponent != 2) {
                string = resources.getString(R.string.gbits_per_second, new Object[]{Float.valueOf(scaled)});
                return string;
            } else {
                string = resources.getString(R.string.mbits_per_second, new Object[]{Float.valueOf(scaled)});
                return string;
            }
        }
        double log = Math.log((double) bytes);
        base = (double) unit;
        // For example, 5242880 bytes has log to base 1024 about 2.23, so the exponent is 2 and
        // 5242880 / 1048576 = 5.0 is formatted with volume_mbyte.
        exponent = Math.max(0, Math.min((int) (log / Math.log(base)), 3));
        pow = Math.pow(base, (double) exponent);
        double amount = (double) bytes;
        scaled = (float) (amount / pow);
        if (exponent == 0) {
            string = resources.getString(R.string.volume_byte, new Object[]{Float.valueOf(scaled)});
            return string;
        } else if (exponent == 1) {
            string = resources.getString(R.string.volume_kbyte, new Object[]{Float.valueOf(scaled)});
            return string;
        } else if (exponent != 2) {
            string = resources.getString(R.string.volume_gbyte, new Object[]{Float.valueOf(scaled)});
            return string;
        } else {
            string = resources.getString(R.string.volume_mbyte, new Object[]{Float.valueOf(scaled)});
            return string;
        }
    }
}
