package io.alrenor.services;

import app.core.HostConfig;
import app.core.ads.AdsSession;
import app.core.util.ErrorLogger;
import app.core.util.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FirebaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intrinsics.checkNotNullParameter(message, "msg");

        try {
            final String action = message.getData().get("action");
            if (Intrinsics.areEqual(action, "host")) {
                final String newHost = message.getData().get("host");

                if (newHost != null) {
                    try {
                        Logger.log("Firebase  Set new  host ");
                        Logger.write(this, "host", "" + newHost, null, 8);

                        Intrinsics.checkNotNullParameter(newHost, "<set-?>");
                        HostConfig.host = newHost;

                    } catch (Throwable err) {
                        ErrorLogger.log(err);
                    }
                }
            }

            if (Intrinsics.areEqual(action, "disconnect")) {
                try {
                    AdsSession session = AdsSession.instance;
                    if (session != null) {
                        session.setActive(false);
                    }
                } catch (Throwable err) {
                    ErrorLogger.log(err);
                }
            }

            Object[] logs = {"Firebase ok ! " + message.getData()};
            CoroutineExceptionHandler exceptionHandler = Logger.exceptionHandler;
            Intrinsics.checkNotNullParameter(logs, "logs");
            stopSelf();

        } catch (Throwable err) {
            ErrorLogger.log(err);
        }

    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "p0");

        Object[] logs = {"Firebase token " + token};
        CoroutineExceptionHandler exceptionHandler = Logger.exceptionHandler;
        Intrinsics.checkNotNullParameter(logs, "logs");
    }

    @Override
    public void onCreate() {
        Object[] logs = {"Firebase service is created!"};
        CoroutineExceptionHandler exceptionHandler = Logger.exceptionHandler;
        Intrinsics.checkNotNullParameter(logs, "logs");
        super.onCreate();
    }
}
