package io.ovpn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.connector.VpnConnector;
import app.util2.AppUtils;

import io.tools.activities.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for actions on io.ovpn intents: it disconnects on DISCONNECT_VPN, opens the main
 * screen for "Page" = "MainActivity", and never stays on screen, since finish() runs first.
 */
public final class ActionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
        Toast.makeText(this, "Action Activity", 0).show();
        Object[] objArr = new Object[1];
        StringBuilder builder = new StringBuilder("Action Activity Called  , action : ");
        Intent intent = getIntent();
        builder.append(intent.getAction());
        builder.append(" ,  page : ");
        builder.append(getIntent().getStringExtra("Page"));
        objArr[0] = builder.toString();
        AppUtils.log(objArr);
        Intent intent2 = getIntent();
        if (Intrinsics.areEqual(intent2.getAction(), "io.ovpn.DISCONNECT_VPN")) {
            VpnConnector vpn = VpnConnector.instance;
            if (vpn != null) {
                vpn.disconnect(true);
            }
        }
        Intent intent3 = getIntent();
        Bundle extras = intent3.getExtras();
        // A missing extras bundle yields null and an absent key yields "", so neither matches
        // "MainActivity" and the main screen is not opened.
        String string = extras != null ? extras.getString("Page", "") : null;
        if (Intrinsics.areEqual(string, "MainActivity")) {
            Toast.makeText(this, "Call Main Activity", 0).show();
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
