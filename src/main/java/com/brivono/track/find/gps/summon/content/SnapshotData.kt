/*
 * Groups a timestamp with payload items, strings and insertion-ordered string-to-integer
 * attributes.
 */
package com.brivono.track.find.gps.summon.content

/**
 * Generated copy() reuses these mutable collections, so changing one instance changes both.
 */
data class SnapshotData(
    val timestamp: Long,
    val items: ArrayList<TrackPayload>,
    val secondaryItems: ArrayList<String>,
    val attributes: LinkedHashMap<String, Int>
)
