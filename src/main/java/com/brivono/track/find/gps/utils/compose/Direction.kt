package com.brivono.track.find.gps.utils.compose

/** Where a popup opens. */
enum class Direction { LEFT, TOP, RIGHT, BOTTOM, CENTER }
