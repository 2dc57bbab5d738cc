// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package GarreTix

import com.brivono.track.find.gps.api.PermissionResult.ListItem

data class RouteGroup(
    val size: Int = 1,
    val items: List<ListItem>? = null
)
