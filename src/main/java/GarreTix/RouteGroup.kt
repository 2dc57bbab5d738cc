package GarreTix

import ListModel.ListItem

data class RouteGroup(
    val size: Int = 1,
    val items: List<ListItem>? = null
)
