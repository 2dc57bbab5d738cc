/*
 * Bundle keys shared by SummonClient.dispatch, which nests the caller's screen arguments under
 * EXTRAS_BUNDLE_KEY.
 */
package app.dispatch

/** Keys of a custom trigger's extras. */
object SummonKeys2 {
    /** The screen arguments the notification carries to the screen it opens. */
    const val EXTRAS_BUNDLE_KEY = "summon_extras"

    object CusTriggerKeys {
        const val tagKey = "summon_tag"
    }
}
