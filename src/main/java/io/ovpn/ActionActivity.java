package io.ovpn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.util.ErrorLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for actions on io.ovpn intents; it logs the action and "Page" extra and never stays
 * on screen, since finish() runs before any other work.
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
        ErrorLogger.log(objArr);
        Intent intent2 = getIntent();
        if (Intrinsics.areEqual(intent2.getAction(), "io.ovpn.DISCONNECT_VPN")) {
            // the "state" property is never initialized here, so this always throws
            Intrinsics.throwUninitializedPropertyAccessException("state");
            throw null;
        }
        Intent intent3 = getIntent();
        Bundle extras = intent3.getExtras();
        // A missing extras bundle yields null and an absent key yields "", so neither matches
        // "MainActivity" and no toast is shown.
        String string = extras != null ? extras.getString("Page", "") : null;
        if (Intrinsics.areEqual(string, "MainActivity")) {
            Toast.makeText(this, "Call Main Activity", 0).show();
        }
        finish();
    }
}
