/*
 * Orders status-bar notifications by postTime, oldest first, so a sort puts the earliest-posted
 * notification at the front.
 */
package com.brivono.track.find.gps.summon.notify

import android.service.notification.StatusBarNotification

import java.util.Comparator

class StatusBarNotificationTimeComparator : Comparator<StatusBarNotification> {
  override fun compare(o1: StatusBarNotification, o2: StatusBarNotification): Int {
    return compareValues(o1.postTime, o2.postTime)
  }
}
