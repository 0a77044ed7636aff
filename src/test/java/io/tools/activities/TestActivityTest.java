package io.tools.activities;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @After
    public void dropConnector() {
        app.navigation.DrawerPagesTest.dropConnector();
    }

    @Test
    public void showsItsLayout() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view is the root of the activity's layout, a FrameLayout.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
