// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.api

import java.util.Date

object TrackerRepo {
    suspend fun reportLocationV2(lat: Double, lng: Double, timestamp: Long, accuracy: Int): Boolean = false

    suspend fun getUserTrackV2(id: String, date: Date): ArrayList<PermissionResult.TrackPoint> = ArrayList()
}
