// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package GarreTix

import com.brivono.track.find.gps.api.PermissionResult.ListItem

data class RouteGroup(
    val size: Int = 1,
    val items: List<ListItem>? = null
)
