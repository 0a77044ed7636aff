package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import analytics.AnalyticsHolder;
import api.ApiProvider;
import api.ApiService;
import app.bugreport.BugReportFragment;
import app.dialogs.LoadingDialog2;
import app.dialogs.ShareDialog;
import app.network.TokenInterceptor;
import app.pages.WebPageFragment;
import io.alrenor.R;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import restserver.RestServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The drawer's pages, each opened on a plain host the way NavDrawerController opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerPagesTest {
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private RestServer server;

    @Before
    public void startServer() throws Exception {
        // What App/AppLaunch and the first call do, until they are in the build: the API on the
        // server's address, its token in "Auth", the analytics holder.
        server = RestServer.start();
        ApiProvider.api = new Retrofit.Builder().baseUrl(server.url())
                .client(new OkHttpClient.Builder().addInterceptor(new TokenInterceptor(host)).build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        String token = ApiProvider.api.initApp(new FormBody.Builder().build()).execute().body().getData().getToken();
        host.getSharedPreferences("Auth", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        AnalyticsHolder.fa = FirebaseAnalytics.getInstance(host);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<JsonObject> awaitReports() throws InterruptedException {
        for (int i = 0; i < 250 && server.records("report").isEmpty(); i++) {
            Thread.sleep(20);
        }
        return server.records("report");
    }

    @Test
    public void lowRatingSendsTheFeedbackOnlyWithText() throws Exception {
        LoadingDialog2 rating = new LoadingDialog2(host);
        rating.dialog.show();
        ((RatingBar) rating.dialog.findViewById(R.id.ratingBar)).setRating(2f);
        assertEquals(View.VISIBLE, rating.binding.feedbackEdt.getVisibility());

        rating.binding.sendFeedback.performClick();
        idle();
        assertEquals(host.getString(R.string.please_type_something), ShadowToast.getTextOfLatestToast());
        assertTrue(rating.dialog.isShowing());

        rating.binding.feedbackEdt.setText("too slow at night");
        // The button ignores taps within 600 ms of the last one, on the wall clock.
        Thread.sleep(700);
        rating.binding.sendFeedback.performClick();
        idle();
        assertFalse(rating.dialog.isShowing());
        JsonObject report = awaitReports().get(0).getAsJsonObject("body");
        assertEquals("feedback", report.get("type").getAsString());
        assertEquals("rating", report.get("cause").getAsString());
        assertEquals("too slow at night", report.get("note").getAsString());
    }

    @Test
    public void highRatingOpensTheStorePage() {
        LoadingDialog2 rating = new LoadingDialog2(host);
        rating.dialog.show();
        ((RatingBar) rating.dialog.findViewById(R.id.ratingBar)).setRating(5f);

        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + host.getPackageName(), store.getDataString());
        assertTrue(host.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("rate_submitted", false));
        assertFalse(rating.dialog.isShowing());
    }

    @Test
    public void shareStartsAChooserWithTheLinkAndCopyPutsItOnTheClipboard() {
        ShareDialog share = new ShareDialog(host);
        share.show();
        share.binding.shareTelegram.performClick();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + host.getPackageName()));

        share.binding.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.binding.linkTxt.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bugReportWithCauseAndNoteReachesTheServer() throws Exception {
        BugReportFragment page = new BugReportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "BugReportFrag").addToBackStack("BugReportFrag").commit();
        idle();
        View view = page.requireView();
        assertFalse(view.findViewById(R.id.report_bug_submit).isEnabled());
        ((RadioButton) view.findViewById(R.id.cause_slowSpeed)).setChecked(true);
        ((EditText) view.findViewById(R.id.report_bug_note)).setText("drops every hour");
        view.findViewById(R.id.report_bug_submit).performClick();

        JsonObject report = awaitReports().get(0).getAsJsonObject("body");
        assertEquals("report", report.get("type").getAsString());
        assertEquals("SlowSpeed", report.get("cause").getAsString());
        assertEquals("drops every hour", report.get("note").getAsString());
        for (int i = 0; i < 100 && host.getSupportFragmentManager().getBackStackEntryCount() > 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(host.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void faqPageShowsItsTitleAndLoadsItsUrl() {
        WebPageFragment page = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("title", "FAQ");
        args.putString("url", "https://app-vendor.example/faqs");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, null).addToBackStack("FAQs").commit();
        idle();

        assertEquals("FAQ", ((TextView) page.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("https://app-vendor.example/faqs", shadowOf((WebView) page.requireView().findViewById(R.id.web_view)).getLastLoadedUrl());
        page.requireView().findViewById(R.id.back).performClick();
        idle();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
