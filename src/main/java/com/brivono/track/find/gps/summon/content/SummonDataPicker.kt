/*
 * The contract of a re-engagement picker: collectGroups chooses content for a trigger, and
 * convertToSummonEntity turns one entry into a NotificationItem; either may give null.
 */
package com.brivono.track.find.gps.summon.content

import android.content.Context
import app.dispatch.SummonEvent

/** Picks the content of a re-engagement notification for a trigger. */
interface SummonDataPicker {
    suspend fun collectGroups(context: Context, trigger: SummonEvent): NotificationItem?

    suspend fun convertToSummonEntity(
        entry: TrackPayload,
        context: Context,
        trigger: SummonEvent,
        title: String
    ): NotificationItem?
}
