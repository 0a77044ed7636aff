/*
 * Keeps the app in the foreground by posting one persistent notification, id 2, on a
 * high-importance channel. onCreate must run first, because it sets the package-prefixed channel
 * id and the notification manager that onStartCommand uses.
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
import android.view.WindowManager
import io.alrenor.R

class FloatingService : Service() {
    lateinit var notificationManager: NotificationManager
    /**
     * This id differs from MainService's id 1, so the two services' notifications take separate
     * slots instead of replacing each other.
     */
    val notificationId = 2
    var channelId = "FloatingService"
    val channelName = "Floating Channel"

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
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val notificationBuilder = Notification.Builder(this).setContentTitle("Floating Service")
            .setSmallIcon(R.drawable.ic_notif)
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channelId)
        }
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
        startForeground(notificationId, notification)


        // Asks the system to recreate the service after it is killed; that restart call may pass a
        // null intent.
        return START_STICKY
    }
}
