package com.brivono.track.find.gps.summon.content

data class SnapshotData(
    val timestamp: Long,
    val items: ArrayList<Any>,
    val secondaryItems: ArrayList<Any>,
    val attributes: LinkedHashMap<Any, Any>
)
