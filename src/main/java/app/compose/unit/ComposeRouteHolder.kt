package app.compose.unit

import com.brivono.track.find.gps.utils.compose.Direction

/** How a popup route is shown: its dismiss rules and the edge it comes from. */
data class ComposeRouteHolder(
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
    val flags: Direction,
)
