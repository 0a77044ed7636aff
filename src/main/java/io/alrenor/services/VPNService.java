/*
 * A bare service that declines binding: onBind always returns null and nothing else is done.
 */
package io.alrenor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class VPNService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

}
