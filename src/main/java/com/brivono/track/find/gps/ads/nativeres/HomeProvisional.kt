package com.brivono.track.find.gps.ads.nativeres

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

enum class NativeLayoutStyle { SMALL_NATIVE }
