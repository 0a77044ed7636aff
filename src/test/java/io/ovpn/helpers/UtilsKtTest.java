package io.ovpn.helpers;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsKtTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void volumesUseBase1024AndClampToGigabytes() {
        assertEquals("0 B", UtilsKt.humanReadableByteCount(0, false, res));
        assertEquals("1.5 kB", UtilsKt.humanReadableByteCount(1536, false, res));
        // GB is the top unit: 2048 << 30 bytes shows as 2048.0 GB, not in a larger unit. 1536 is
        // 1.5 × 1024.
        assertEquals("2048.0 GB", UtilsKt.humanReadableByteCount(2048L << 30, false, res));
    }
}
