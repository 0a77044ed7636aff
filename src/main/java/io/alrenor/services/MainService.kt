/*
 * Runs as a foreground service with notification id 1 on a default-importance channel. Every start
 * call also schedules its own delayed launch of MainActivity. onCreate must come before
 * onStartCommand, because it sets the package-prefixed channel id and the notification manager
 * used there.
 */
package io.alrenor.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.util2.debugLog
import app.util2.runDelayed
import app.util2.showToast
import io.alrenor.R
import io.tools.activities.main.MainActivity

class MainService : Service() {
    lateinit var notificationManager: NotificationManager
    val notificationId = 1
    var channelId = "MainService"
    val channelName = "MainChannel"

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        channelId = packageName + channelId
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationBuilder = Notification.Builder(this).setContentTitle("MainService")
            .setSmallIcon(R.drawable.ic_notif)
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up a notification needs a channel. Creating a channel again with an
            // existing id keeps that channel's current settings, so repeated starts do not change
            // it.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channelId)
        }
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
        startForeground(notificationId, notification)

        // After a 10 s delay, show a notice and bring the main screen to the front.
        runDelayed(10000L, {
            this@MainService.showToast("Open Now", false)
            debugLog("Open Now")
            // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no activity task to
            // start the screen in.
            startActivity(
                Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        })

        // The restart policy comes from the base Service implementation, not from a constant
        // chosen here.
        return super.onStartCommand(intent, flags, startId)
    }
}
