package model

import com.google.android.gms.maps.model.LatLng

/** One point of a route measured on the distance map. */
data class RouteEntry(val point: LatLng)
