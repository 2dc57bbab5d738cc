// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package app.limits

object LazyRegistry {
    val packageKey: String = "area_enter"
    val fallbackKey: String = "area_leave"
}
