// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.ft

enum class FunType { SHARE_SECURITY_CODE, ADD_FRIEND, AREA_NOTIFICATION, AREA_NOTIFICATION_DETAIL, NEARBY, TRACK_FRIEND, SEARCH_WITH_MOBILE_NUMBER, SUBWAY, ALARM_AREA, LOCATION }
