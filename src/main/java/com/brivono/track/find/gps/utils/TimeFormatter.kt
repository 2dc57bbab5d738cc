/*
 * Formats epoch milliseconds as text in the default locale and time zone, building a new formatter
 * on each call.
 */
package com.brivono.track.find.gps.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

    const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm"

    fun formatTime(millis: Long, pattern: String = DEFAULT_PATTERN): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
