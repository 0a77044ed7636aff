/*
 * Shows the activity_test layout and does nothing else: it keeps no state and handles no input.
 */
package io.tools.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.alrenor.R;

public final class TestActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

    }
}
