package com.brivono.track.find.gps.ft

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

enum class FunType {
    SHARE_SECURITY_CODE, ADD_FRIEND, AREA_NOTIFICATION, AREA_NOTIFICATION_DETAIL, NEARBY,
    TRACK_FRIEND, SEARCH_WITH_MOBILE_NUMBER, SUBWAY, ALARM_AREA, LOCATION
}
