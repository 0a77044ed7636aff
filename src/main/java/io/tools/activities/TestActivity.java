package io.tools.activities;

import android.os.Bundle;

import f.g_2;

import io.alrenor.R;

/**
 * Bare screen that only inflates its layout.
 */
public final class TestActivity extends g_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

    }
}
