/*
 * Handles push messages by reading the data map's "action" key. For "host", it stores the supplied
 * host both in preferences and in the static HostConfig.host. For "disconnect", it asks the shared
 * VpnConnector instance, if one exists, to disconnect. The two checks are independent and each has
 * its own catch, so a failure in either still lets the payload be logged and stopSelf run. Token
 * refreshes and service creation are only logged.
 */
package io.alrenor.services;

import app.connector.VpnConnector;
import app.util2.AppUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import config.HostConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FirebaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intrinsics.checkNotNullParameter(message, "msg");

        try {
            // A missing key gives null, which matches neither action, so the message is only
            // logged.
            final String action = message.getData().get("action");
            if (Intrinsics.areEqual(action, "host")) {
                final String newHost = message.getData().get("host");

                // Without a host value nothing is saved, and the current HostConfig.host stays.
                if (newHost != null) {
                    try {
                        AppUtils.log("Firebase  Set new  host ");
                        // Saving the preference before setting the field means an error here
                        // leaves the in-memory host unchanged.
                        AppUtils.savePref(this, "host", newHost);

                        Intrinsics.checkNotNullParameter(newHost, "<set-?>");
                        HostConfig.host = newHost;

                    } catch (Throwable err) {
                        AppUtils.log(err);
                    }
                }
            }

            if (Intrinsics.areEqual(action, "disconnect")) {
                try {
                    // The static instance may be null, and then the disconnect command is dropped.
                    VpnConnector session = VpnConnector.instance;
                    if (session != null) {
                        session.disconnect(false);
                    }
                } catch (Throwable err) {
                    AppUtils.log(err);
                }
            }

            Object[] logs = {"Firebase ok ! " + message.getData()};
            AppUtils.log(logs);
            stopSelf();

        } catch (Throwable err) {
            // The outer catch covers the logging and stopSelf, so no error leaves this method.
            AppUtils.log(err);
        }

    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "p0");

        Object[] logs = {"Firebase token " + token};
        AppUtils.log(logs);
    }

    @Override
    public void onCreate() {
        Object[] logs = {"Firebase service is created!"};
        AppUtils.log(logs);
        super.onCreate();
    }
}
