// Provisional (ads area).
package adconfig

class NativeAdConfig

object AdPlacements {
    fun idFor(name: String): String = name
}
