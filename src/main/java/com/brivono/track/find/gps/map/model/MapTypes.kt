package com.brivono.track.find.gps.map.model

import com.google.maps.android.compose.MapType

/** The map types the map-type setting offers, in its order. */
enum class MapTypes(val mapType: MapType) {
    GENERAL_MAP(MapType.NORMAL),
    SATELLITE_MAP(MapType.SATELLITE),
    TERRAIN_MAP(MapType.TERRAIN),
    HYBRID_MAP(MapType.HYBRID)
}
