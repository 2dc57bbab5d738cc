/*
 * Posts one re-engagement notification per call and logs its fate to AnalyticsTracker. Each call
 * takes a new id from the manager's counter, makes sure the item's channel exists, builds a tap
 * intent to the feature's screen and a delete intent from the manager, then posts it. After
 * posting it logs the shown event, schedules NotificationCancelTask after the session timeout, and
 * trims older notifications to the session's limit. When notifications are off or posting throws
 * SecurityException, only the blocked event is logged.
 */
package com.brivono.track.find.gps.summon.notify.sender

import alert.widget.SplashActivity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsTracker
import app.context.MainApplication
import app.dispatch.SummonEvent
import app.dispatch.SummonKeys2
import app.limits.ShortValueRegistry
import app.remote.loadSessionInfo
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.summon.content.FeatureRegistry
import com.brivono.track.find.gps.summon.content.NotificationItem
import com.brivono.track.find.gps.summon.notify.NotificationCancelTask
import com.brivono.track.find.gps.summon.notify.StatusBarNotificationTimeComparator
import com.brivono.track.find.gps.summon.notify.SummonNotifyManager
import java.util.LinkedHashMap

/**
 * Posts a re-engagement notification: its tap opens the screen of the feature it names, carrying the
 * trigger's screen arguments; at most the configured number of them stay on screen.
 */
class NotificationSender(private val context: MainApplication) {
    /**
     * A main-thread handler for the delayed cancel tasks.
     */
    private val handler = Handler(Looper.getMainLooper())

    suspend fun showNotification(item: NotificationItem, manager: SummonNotifyManager, trigger: SummonEvent) {
        val settings = loadSessionInfo()
        val notificationManager = NotificationManagerCompat.from(context)
        val bundle = SummonNotifyManager.buildBundle(item, trigger)
        // A mutable copy of the bundle's values, used as the parameters of every analytics event.
        val params = LinkedHashMap<String, Any?>(SummonNotifyManager.bundleToMap(bundle))
        // Checked before the counter moves, so a blocked attempt uses no id.
        if (!notificationManager.areNotificationsEnabled()) {
            AnalyticsTracker.getInstance().trackEvent(blockedEvent, params)
            return
        }
        // Runs on every post; creating a channel that already exists only updates its name, and
        // its importance stays as first set.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(item.channel, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.summon_channel_name))
                .build()
        )
        // The id of the notification and the request code of its PendingIntent, so each post keeps
        // its own tap intent.
        val id = manager.requestCounter.incrementAndGet()
        val feature = FeatureRegistry.featuresByKey[item.tag]
        // An unknown tag opens SplashActivity and uses the default icon.
        val intent = Intent(context, feature?.screen ?: SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(ShortValueRegistry.bundleKey.value, trigger.triggerExtras.getBundle(SummonKeys2.EXTRAS_BUNDLE_KEY) ?: bundle)
        val contentIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, item.channel)
            .setSmallIcon(feature?.iconRes ?: R.mipmap.b)
            .setContentTitle(item.title)
            .setContentText(item.message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setDeleteIntent(manager.createPendingIntent(id, item, trigger))
            .build()
        // A SecurityException from notify counts as blocked, and nothing further is scheduled.
        try {
            notificationManager.notify(id, notification)
        } catch (e: SecurityException) {
            AnalyticsTracker.getInstance().trackEvent(blockedEvent, params)
            return
        }
        AnalyticsTracker.getInstance().trackEvent(shownEvent, params)
        // After settings.timeout milliseconds, NotificationCancelTask gets this id and the
        // still-shown event.
        handler.postDelayed(NotificationCancelTask(manager, id, stillShownEvent, params), settings.timeout)
        // settings.version is the most that may stay on screen.
        keepNewest(settings.version)
    }

    /** Cancels the oldest notifications beyond max, leaving the tracking notification alone. */
    private fun keepNewest(max: Int) {
        // Any failure, including a missing NotificationManager, leaves notifications as they are.
        try {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            // Active notifications other than the tracking one, ordered by
            // StatusBarNotificationTimeComparator.
            val sorted = notificationManager.activeNotifications
                .filter { it.id != trackingNotificationId }
                .sortedWith(StatusBarNotificationTimeComparator())
            // The first size minus max are cancelled: with 5 active and max 3, the first 2 go, and
            // max 0 cancels all of them.
            if (sorted.size > max) {
                for (payload in sorted.subList(0, sorted.size - max)) {
                    notificationManager.cancel(payload.id)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        const val shownEvent = "summon_notification_show"
        const val stillShownEvent = "summon_notification_still_shown"
        const val blockedEvent = "summon_notification_blocked"
        private const val trackingNotificationId = 10864
    }
}
