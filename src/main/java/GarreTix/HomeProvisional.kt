package GarreTix

import ListModel.ListItem

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

data class RouteGroup(val size: Int = 1, val items: List<ListItem>? = null)
