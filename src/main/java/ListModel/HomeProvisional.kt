package ListModel

import com.brivono.track.find.gps.api.subway.LocationPoint

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

data class ListItem(
    val id: String,
    val name: String,
    val category: Int,
    val location: LocationPoint?,
    val limit: Int,
    val at: Long,
    val loadMode: Int
)
