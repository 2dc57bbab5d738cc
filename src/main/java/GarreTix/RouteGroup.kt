/*
 * Pairs a count, defaulting to one, with an optional list of items.
 */
package GarreTix

import com.brivono.track.find.gps.api.PermissionResult.ListItem

data class RouteGroup(
    val size: Int = 1,
    val items: List<ListItem>? = null
)
