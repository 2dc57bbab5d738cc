package com.brivono.track.find.gps.api.subway

// One subway line a city offers; [url] is where its data archive is downloaded from.
data class TransitLine(val id: String, val name: String, val city: String, val url: String)
