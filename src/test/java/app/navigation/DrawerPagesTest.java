package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pages.WebPageFragment;
import io.alrenor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer's pages, each added to a plain host the way NavDrawerController adds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerPagesTest {
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void faqPageShowsItsTitleAndLoadsItsUrl() {
        WebPageFragment page = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("title", "FAQ");
        args.putString("url", "https://app-vendor.example/faqs");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, null).addToBackStack("FAQs").commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FAQ", ((TextView) page.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("https://app-vendor.example/faqs", shadowOf((WebView) page.requireView().findViewById(R.id.web_view)).getLastLoadedUrl());
        page.requireView().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
