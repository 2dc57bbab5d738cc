/*
 * Both times stay 0 until something sets them.
 */
package com.brivono.track.find.gps.api

/** Times of this install kept in memory once read: the first start and the first open. */
object SessionState {
    @JvmStatic
    var startTime: Long = 0L

    @JvmStatic
    var firstOpenTime: Long = 0L
}
