package app.location.ui2

/** One stop of a track: its addresses and the time label of the stay. */
data class RouteSegment(
    val tags: List<String>,
    val title: String
)
