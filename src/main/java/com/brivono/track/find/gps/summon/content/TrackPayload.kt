/*
 * Carries one offered entry's texts, looks and tags, with extra and image optional; the built-in
 * fallback entries fill the unused string fields with empty strings.
 */
package com.brivono.track.find.gps.summon.content

/** One content entry a picker offers: the texts and looks of a notification, in RecordParser.parseItems' order. */
data class TrackPayload(
    val key: String,
    val title: String,
    val message: String,
    val icon: String,
    val channel: String,
    val hint: String,
    val version: String,
    val footer: String,
    val tags: ArrayList<String>,
    val extra: String?,
    val image: String?,
) {
    data class PayloadSummary(
        val title: String,
        val category: String,
        val data: List<String>,
        val time: String,
        val id: String,
    )
}
