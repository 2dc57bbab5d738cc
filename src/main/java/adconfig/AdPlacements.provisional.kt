// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package adconfig

object AdPlacements {
    fun idFor(name: String): String = name
}
