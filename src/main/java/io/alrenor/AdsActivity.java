/*
 * Shows the activity_ads layout and then closes itself through Logger.runDelayed. It closes at
 * once when the launching intent carries isMainActivityVisible set to true, and after 1500 ms when
 * the flag is false, absent or there are no extras. The adScheduled flag gates back presses: until
 * the close is scheduled a "please wait" toast is shown, and after that s.a() runs.
 */
package io.alrenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.util.ErrorLogger;
import app.core.util.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * False from the start of onCreate until Logger.runDelayed has been called, and read only by
     * onBackPressed.
     */
    public boolean adScheduled;

    @Override
    public void onBackPressed() {
        if (!this.adScheduled) {
            Logger.showToast(this, getString(R.string.please_wait), false, 2);
        } else {
            s.a();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ads);
        this.adScheduled = false;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        final class FinishTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Activity activity = AdsActivity.this;
                // A failure in finish() goes to ErrorLogger.failure instead of propagating, and
                // invoke still returns Unit.
                try {
                    activity.finish();
                    int i = AdsActivity.DEFAULT_VALUE;
                } catch (Throwable th) {
                    ErrorLogger.failure(th);
                }
                return Unit.INSTANCE;
            }

            public FinishTask() {
                super(0);
            }
        }
        // close right away when the main screen is already visible, otherwise after a short delay
        Logger.runDelayed((extras != null ? extras.getBoolean("isMainActivityVisible", false) : false) ? 0L : 1500L, new FinishTask());
        this.adScheduled = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
