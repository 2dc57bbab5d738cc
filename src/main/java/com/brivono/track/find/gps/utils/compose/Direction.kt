package com.brivono.track.find.gps.utils.compose

/** Where a popup enters from. */
enum class Direction { LEFT, TOP, RIGHT, BOTTOM, CENTER }
