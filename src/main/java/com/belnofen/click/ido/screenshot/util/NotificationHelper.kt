/*
 * Builds and posts one ongoing notification under a fixed id, optionally with a custom view whose
 * three regions send two broadcasts or open SplashActivity. showNotification stores the Context
 * and the built Notification in the object's fields. refreshNotification and cancelNotification
 * reuse those fields, so they must run only after showNotification has been called at least once,
 * or their !! checks throw. On Android O and later, the channel object is created once and
 * registered again on every call.
 */
package com.belnofen.click.ido.screenshot.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.belnofen.click.ido.screenshot.activity.SplashActivity

object NotificationHelper {
    
    private const val NOTIFICATION_ID = 5
    /**
     * Set only by showNotification, and read by refreshNotification and cancelNotification.
     */
    private var context: Context? = null
    private var notification: android.app.Notification? = null
    private var channel: NotificationChannel? = null
    
    fun showNotification(ctx: Context, showButtons: Boolean) {
        context = ctx
        // This channel id must match the one given to NotificationChannel below for the
        // notification to be shown on O and later.
        val builder = NotificationCompat.Builder(ctx.applicationContext, "ScreenShot")
        builder.setOngoing(true)
        builder.setSmallIcon(com.belnofen.click.ido.screenshot.R.drawable.notify_logo)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = NotificationChannel("ScreenShot", "截屏通知", NotificationManager.IMPORTANCE_DEFAULT)
            }
            // Lights and sound are switched off before each registration. Once a channel exists,
            // the system keeps its user-visible settings, so these changes only take effect when
            // the channel is first created.
            channel?.enableLights(false)
            channel?.setSound(null, null)
            NotificationManagerCompat.from(ctx.applicationContext).createNotificationChannel(channel!!)
        }
        
        if (showButtons) {
            val shotIntent = Intent("com.screenshot.show.btn.view")
            shotIntent.putExtra("flag", 2)
            // Shot and long shot share one action and differ only in the flag extra, which
            // PendingIntent matching ignores. Request codes 0, 1 and 2 stop FLAG_UPDATE_CURRENT
            // from merging them.
            val shotPending = PendingIntent.getBroadcast(ctx.applicationContext, 0, shotIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // Uses the same action as the shot intent but puts 4 in the flag extra, and is bound
            // to the close_btn view below.
            val longShotPending = PendingIntent.getBroadcast(ctx.applicationContext, 1, Intent("com.screenshot.show.btn.view").putExtra("flag", 4), PendingIntent.FLAG_UPDATE_CURRENT)
            val intent = Intent(ctx.applicationContext, SplashActivity::class.java)
            // Needed because the activity is started from a notification, outside any existing
            // activity task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val openPending = PendingIntent.getActivity(ctx.applicationContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            
            val remoteViews = RemoteViews(ctx.packageName, com.belnofen.click.ido.screenshot.R.layout.notify_bar_bg)
            remoteViews.setOnClickPendingIntent(com.belnofen.click.ido.screenshot.R.id.shot_btn, shotPending)
            remoteViews.setOnClickPendingIntent(com.belnofen.click.ido.screenshot.R.id.close_btn, longShotPending)
            remoteViews.setOnClickPendingIntent(com.belnofen.click.ido.screenshot.R.id.screen_iv, openPending)
            
            // Without showButtons, the notification keeps the builder's default layout with no
            // click targets.
            builder.setTicker("").setCustomContentView(remoteViews).setAutoCancel(false)
        }
        
        notification = builder.build()
        // The assignment replaces every flag the builder set, leaving exactly ongoing and
        // no-clear, so the notification cannot be swiped away or cleared by the user.
        notification!!.flags = android.app.Notification.FLAG_ONGOING_EVENT or android.app.Notification.FLAG_NO_CLEAR
        // Reusing NOTIFICATION_ID makes each call replace the previous notification instead of
        // adding another one.
        NotificationManagerCompat.from(ctx.applicationContext).notify(NOTIFICATION_ID, notification!!)
    }
    
    fun getNotification(): android.app.Notification? = notification
    
    fun getNotificationId(): Int = NOTIFICATION_ID
    
    /**
     * Re-posts the stored Notification unchanged; it does not rebuild the view or the channel.
     */
    fun refreshNotification() {
        NotificationManagerCompat.from(context!!.applicationContext)
            .notify(NOTIFICATION_ID, notification!!)
    }
    
    fun cancelNotification() {
        // cancelAll removes every notification this app posted, not only the one with
        // NOTIFICATION_ID.
        NotificationManagerCompat.from(context!!.applicationContext).cancelAll()
    }
}
