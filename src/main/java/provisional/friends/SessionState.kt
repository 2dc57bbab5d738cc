// PROVISIONAL (friends area): minimal copy of the platform area's missing class.
package com.brivono.track.find.gps.api

object SessionState {
    @JvmStatic
    var firstOpenTime = 0L
}
