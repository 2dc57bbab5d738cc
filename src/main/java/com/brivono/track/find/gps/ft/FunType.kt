/*
 * Names the app's features; code that switches on them, such as the re-engagement picker's text
 * lookup, maps each value to its own content.
 */
package com.brivono.track.find.gps.ft

/** The app's features, as the home cards, the tracking notification and the re-engagement notifications name them. */
enum class FunType {
    SHARE_SECURITY_CODE,
    ADD_FRIEND,
    AREA_NOTIFICATION,
    AREA_NOTIFICATION_DETAIL,
    NEARBY,
    TRACK_FRIEND,
    SEARCH_WITH_MOBILE_NUMBER,
    SUBWAY,
    ALARM_AREA,
    LOCATION,
}
