package io.tools.models.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportBodyBuilderTest {
    @Test
    public void reportCarriesTheNoteAndTheAppsOwnVersion() throws Exception {
        JSONObject report = new JSONObject(ReportBodyBuilder.Companion.build("report", "SlowSpeed", "drops"));
        assertEquals("report", report.getString("type"));
        assertEquals("SlowSpeed", report.getString("cause"));
        assertEquals("drops", report.getString("note"));
        assertTrue(report.getBoolean("fromUser"));

        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        JSONObject app = report.getJSONObject("from").getJSONObject("app");
        assertEquals(info.versionCode, app.getInt("vc"));
        assertEquals(info.versionName, app.getString("vn"));
        // The drawer shows the same version: "Version: 0.7.2 | (Build: 33)".
        assertEquals("0.7.2", app.getString("vn"));
    }
}
