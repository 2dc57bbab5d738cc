/*
 * Holds action suffixes and extra keys as Lazy strings. bundleExtraKey and bundleKey hold the same
 * string, so both name the same extra.
 */
package app.limits

/** Action suffixes and extra keys of the re-engagement notifications. */
object ShortValueRegistry {
    @JvmField
    val actionSuffix = lazyOf(".summon.ACTION")

    @JvmField
    val cancelActionSuffix = lazyOf(".summon.CANCEL")

    @JvmField
    val bundleExtraKey = lazyOf("summon_bundle")

    /** The extra that carries a notification's bundle to the screen it opens. */
    @JvmField
    val bundleKey = lazyOf("summon_bundle")
}
