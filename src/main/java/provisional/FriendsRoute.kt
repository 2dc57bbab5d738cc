// Provisional (friends area).
package GarreTix

data class RouteGroup(val size: Int = 1, val items: List<Any>? = null)
