package com.brivono.track.find.gps.summon.notify

import util.ComposeCallbacks

import android.app.NotificationManager

import app.config.EventLogger

import com.ellaria.protect.SwiftProtect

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
              .getSystemService(SwiftProtect.decode("")) as NotificationManager
      val activeNotifications = notificationManager.activeNotifications
      for (statusBarNotification in ComposeCallbacks.iterate(activeNotifications)) {
          if(statusBarNotification.id != notificationId) {
              continue
          }
          EventLogger.log(event, extras)
          return
      }
      return
    } catch (e: Exception) {
      EventLogger.log(event, extras)
      return
    }
  }
}
