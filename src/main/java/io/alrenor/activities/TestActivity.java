/*
 * Activity screen that runs its superclass setup on creation, then displays the activity_test
 * layout.
 */
package io.alrenor.activities;

import android.os.Bundle;

import i.h_2;

import io.alrenor.R;

public final class TestActivity extends h_2 {
    @Override
    public void onCreate(Bundle savedInstances) {
        // Android requires super.onCreate here; skipping it throws at runtime.
        super.onCreate(savedInstances);

        setContentView(R.layout.activity_test);
    }
}
