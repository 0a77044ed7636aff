package io.tools;

import android.os.Bundle;

import b8.f_2;

import f.g_2;

import io.alrenor.R;

import oa.h_2;

import utils.AppUtils;

import za.j_2;

/**
 * Screen shown while an ad flow runs; back is refused with a toast until canExit is set at the end
 * of onCreate.
 */
public final class AdsActivity extends g_2 {
    public static final int placeholder = 0;

    public boolean canExit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        canExit = false;

        Bundle b = getIntent().getExtras();
        boolean isVisible = b != null && b.getBoolean("isMainActivityVisible", false);

        Bundle b2 = getIntent().getExtras();
        boolean isRewarded = b2 != null && b2.getBoolean("isRewarded", false);

        // No wait when the main screen is visible, otherwise 1500 ms before the task runs.
        long delay = isVisible ? 0L : 1500L;

        // Runs once the delay has passed; it only reads the constant
        final class DelayedTask extends j_2 implements ya.a_2 {
            @Override
            public final Object a() {
                try {
                    int value = AdsActivity.placeholder;
                } catch (Throwable e) {
                    f_2.i(e);
                }

                return h_2.a;
            }

            public DelayedTask(AdsActivity activity, boolean isRewarded) {
                super(0);
            }
        }

        // The task is posted before canExit flips, so back works even while the delayed task is
        // still pending.
        AppUtils.postDelayed(delay, new DelayedTask(this, isRewarded));

        canExit = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (!this.canExit) {
            String msg = this.getString(R.string.please_wait);
            AppUtils.showToast(this, msg, false);
        } else {
            super.onBackPressed();
        }

    }
}
