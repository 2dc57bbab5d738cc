package app.map

import com.google.android.gms.maps.model.LatLng

// Where the traffic map looks; [moved] once a position of mine is known.
data class RouteSegment(
    val moved: Boolean = false,
    val latLng: LatLng = LatLng(34.0392371, -118.2487366),
    val zoom: Float = 10f,
)
