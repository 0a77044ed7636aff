/*
 * Shows the prompt that offers a rewarded ad for a locked server, and building the object is
 * enough to show it. On Watch it disconnects the VPN, resets the shared holder's flags and starts
 * the load. It then swaps the prompt for a loading dialog and registers a RewardedResultListener,
 * which later unlocks the row and dismisses that loading dialog. The loading dialog's Cancel marks
 * the holder, so an ad that loads afterwards is stored but not shown.
 */
package app.rewardedads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.button.MaterialButton;

import io.alrenor.R;
import io.tools.models.api.Server;

import app.connector.VpnConnector;
import databinding.RowServerBinding;
import app.dialogs.LoadingDialog;
import events.ConnectionEvents;
import events.Dispatchers;
import app.ping.TargetsFragment;
import app.util2.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;

@SuppressLint("InflateParams")
public final class RewardedAdDialog {
    public final LoadingDialog loadingDialog;
    public final AlertDialog dialog;

    public RewardedAdDialog(Context ctx, RowServerBinding holderBinding, Server cur,
                            int serverId, int categoryId) {

        String msg = "Loading Rewarded Ad \n Please wait ...";
        // ctx must be an Activity or this cast fails; the Cancel lambda reads this.dialog only
        // when pressed, after the constructor has assigned it.
        this.loadingDialog = new LoadingDialog((Activity) ctx, msg, "Cancel", () -> {

            RewardedAdHolder holder = TargetsFragment.rewardedAdHolder;
            if (holder != null)
                holder.loadCancelled = true;

            RewardedAdDialog.this.dialog.dismiss();

            return Unit.INSTANCE;
        });

        this.dialog = new AlertDialog.Builder(ctx).create();

        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_see_ads, null, false);
        // i tracks the ID being looked up, so the exception at the end names the first view the
        // layout lacks.
        int i = R.id.back;

        TextView back = view.findViewById(R.id.back);
        if (back != null) {
            i = io.ovpn.R.id.message;
            TextView message = view.findViewById(io.ovpn.R.id.message);
            if (message != null) {
                i = R.id.watchBtn;

                MaterialButton watchButton = view.findViewById(R.id.watchBtn);
                if (watchButton != null) {
                    // The inflated root must be a FrameLayout; any other root type fails this
                    // cast.
                    FrameLayout layout = (FrameLayout) view;

                    AppUtils.setOnClick(back, it -> {
                        this.dialog.dismiss();
                        return Unit.INSTANCE;
                    });

                    AppUtils.setOnClick(watchButton, it -> {
                        // Any failure while disconnecting is swallowed, so the ad still loads.
                        try {
                            VpnConnector vpn = VpnConnector.instance;
                            if (vpn != null)
                                vpn.disconnect(false);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }

                        RewardedAdHolder holder = TargetsFragment.rewardedAdHolder;
                        if (holder != null) {
                            int sid = serverId;
                            int catId = categoryId;

                            // Unlike a retry, a Watch clears an earlier attempt's cancel, so it
                            // does not block this show.
                            holder.rewardGranted = false;
                            // Each Watch gets its own three retries.
                            holder.retryCount = 0;
                            holder.loadCancelled = false;

                            AdRequest adRequest = new AdRequest.Builder().build();
                            String id = "ca-app-pub-0000000000000000/0000000000";

                            // The result arrives in RewardedLoadCallback, which retries a failed
                            // load up to three times and shows a loaded ad unless the load was
                            // cancelled.
                            RewardedAd.load(holder.activity, id,
                                    adRequest, new RewardedLoadCallback(holder, sid, catId));
                        }

                        // The prompt closes, and the loading dialog takes its place until a loaded
                        // or failed event, or Cancel, dismisses it.
                        this.dialog.dismiss();

                        LoadingDialog loading = this.loadingDialog;
                        try {
                            Dialog dialog = loading.dialog;
                            if (dialog != null)
                                dialog.show();
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }

                        // The listener matches events by serverId and removes itself once the ad
                        // rewards, fails or closes, or loads after a cancel.
                        ConnectionEvents.register(Dispatchers.adEvents, null,
                                new RewardedResultListener(cur, holderBinding, serverId, this));

                        return Unit.INSTANCE;
                    });

                    // The transparent window background lets the layout's own shape show;
                    // setCancelable lets the back key close the prompt.
                    this.dialog.setView(layout);
                    Window window = this.dialog.getWindow();
                    if (window != null)
                        window.setBackgroundDrawableResource(android.R.color.transparent);

                    this.dialog.setCancelable(true);
                    this.dialog.show();
                    return;
                }
            }
        }

        // Reached only when one of the three views is missing, and i names it: for example, a
        // layout without watchBtn reports R.id.watchBtn's resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
