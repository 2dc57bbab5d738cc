/*
 * Runnable that looks for the given notification id among the app's active notifications and
 * reports the event with its extras to the analytics tracker.
 */
package com.brivono.track.find.gps.summon.notify

import android.app.NotificationManager

import app.analytics.AnalyticsTracker

import java.util.LinkedHashMap

class NotificationCancelTask(
    val manager: SummonNotifyManager,
    val notificationId: Int,
    val event: String,
    val extras: LinkedHashMap<String, Any?>
) : Runnable {
  // Logs the event if the notification is still shown, or if the active notifications can't be read.
  override fun run() {
    try {
      val notificationManager =
          manager.context
              .getSystemService(NotificationManager::class.java)!!
      val activeNotifications = notificationManager.activeNotifications
      for (statusBarNotification in activeNotifications) {
          if(statusBarNotification.id != notificationId) {
              continue
          }
          AnalyticsTracker.getInstance().trackEvent(event, extras)
          // Returning on the first match logs the event once, even if ids repeat.
          return
      }
      return
    } catch (e: Exception) {
      AnalyticsTracker.getInstance().trackEvent(event, extras)
      return
    }
  }
}
