package update;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import io.alrenor.R;
import io.tools.models.api.InitAppBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Run on the main thread after init: offers the update the server reports. A forced update
 * leaves no way to dismiss the dialog.
 */
public final class VersionUpdateTask extends Lambda<Unit> implements Function0<Unit> {
    public final AppCompatActivity activity;
    public final InitAppBody.Version version;

    public VersionUpdateTask(AppCompatActivity activity, InitAppBody.Version version) {
        // Arity 0, matching Function0.
        super(0);
        this.activity = activity;
        this.version = version;
    }

    @Override
    public Unit invoke() {
        // Nothing is shown when no update is needed or the activity is finishing.
        if (!version.getNeed_update() || activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        final InitAppBody.Version.UpdateInfo info = version.getUpdate_info();
        // On a forced update the dialog is not cancelable, so back and outside taps leave it open.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(info.getDescription())
                .setCancelable(!info.getForce_update())
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    // A direct link is opened as it is; otherwise the store page of the package.
                    String link = info.is_direct_link() ? info.getLink() : "market://details?id=" + info.getPackage_name();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    // After a forced update's link opens, the app's task stack closes, so the old
                    // version stays out of use.
                    if (info.getForce_update()) {
                        activity.finishAffinity();
                    }
                });
        // Without the later button, a forced update leaves update as the only choice.
        if (!info.getForce_update()) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
        return Unit.INSTANCE;
    }
}
