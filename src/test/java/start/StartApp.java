package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core2.AppLaunch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import restserver.RestServer;

/**
 * Starts the program as a user would, in its host Robolectric: the REST stand-in on loopback, the
 * "host" pref pointed at it, the launcher activity launched. Saves a screenshot under target/ and
 * prints the texts on screen. Run: {@code mvn -B -q -Pstart test-compile exec:exec}.
 */
public final class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Screen.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void launch() throws IOException {
            RestServer server = RestServer.start();
            android.content.Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("host", server.url()).commit();
            // Robolectric made the App before this runs; AppLaunch runs again to take the saved host.
            new AppLaunch(app);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
            System.out.println("REST calls served: initApp " + server.records("initApp").size()
                    + ", targets " + server.records("targets").size());
            System.out.println("Texts on screen:");
            printTexts(root);
            server.stop();
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent launcher) {
            try {
                return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
