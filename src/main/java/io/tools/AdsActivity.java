/*
 * Shows the ads layout and schedules one delayed task that sets canExit and finishes the screen.
 * The delay comes from the launching intent: 0 ms when it reports the main screen as visible,
 * otherwise 1500 ms. Until that task runs, onBackPressed stays on its refusing branch because
 * onCreate starts canExit at false.
 */
package io.tools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;

import io.alrenor.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Screen shown while an ad flow runs; back is refused with a toast until the delayed task sets
 * canExit and closes the screen.
 */
public final class AdsActivity extends AppCompatActivity {
    public static final int placeholder = 0;

    public boolean canExit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        canExit = false;

        Bundle b = getIntent().getExtras();
        // A missing extras bundle and a missing key both give false, so, for example, an intent
        // with no extras waits the full 1500 ms.
        boolean isVisible = b != null && b.getBoolean("isMainActivityVisible", false);

        Bundle b2 = getIntent().getExtras();
        boolean isRewarded = b2 != null && b2.getBoolean("isRewarded", false);

        long delay = isVisible ? 0L : 1500L;

        // Runs once the delay has passed and closes the screen
        final class DelayedTask extends Lambda implements Function0 {
            private final AdsActivity activity;

            @Override
            public final Object invoke() {
                try {
                    // canExit is set before finish, so a back press that arrives while the screen
                    // is closing reaches the default handler instead of the toast.
                    activity.canExit = true;
                    activity.finish();
                    int value = AdsActivity.placeholder;
                } catch (Throwable e) {
                    // A failure inside the task is wrapped and dropped, so the task still returns
                    // Unit.
                    ResultKt.createFailure(e);
                }

                return Unit.INSTANCE;
            }

            public DelayedTask(AdsActivity activity, boolean isRewarded) {
                super(0);
                this.activity = activity;
            }
        }

        AppUtils.runDelayed(delay, new DelayedTask(this, isRewarded));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Stays false from onCreate until the delayed task has run.
        if (!this.canExit) {
            String msg = this.getString(R.string.please_wait);
            AppUtils.showToast(this, msg, false);
        } else {
            super.onBackPressed();
        }

    }
}
