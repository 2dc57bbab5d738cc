package com.brivono.track.find.gps.summon.content

/** A re-engagement notification ready to post; tag is the key of the feature it opens. */
data class NotificationItem(
    val title: String,
    val message: String,
    val channel: String,
    val icon: String,
    val tag: String,
)
