/*
 * Declares twenty reserved extra keys as Lazy strings, summon_reserved_1 to summon_reserved_20 in
 * field order. Each field's spelled-out number matches the number in its string, so keyTwelve is
 * summon_reserved_12.
 */
package app.limits

/** Reserved keys of re-engagement extras (BundleHelper reads them when it loads). */
object ProtectedKeys {
    /**
     * lazyOf builds an already-initialized Lazy, so reading .value defers no work and never
     * computes anything.
     */
    @JvmField val keyOne = lazyOf("summon_reserved_1")
    @JvmField val keyTwo = lazyOf("summon_reserved_2")
    @JvmField val keyThree = lazyOf("summon_reserved_3")
    @JvmField val keyFour = lazyOf("summon_reserved_4")
    @JvmField val keyFive = lazyOf("summon_reserved_5")
    @JvmField val keySix = lazyOf("summon_reserved_6")
    @JvmField val keySeven = lazyOf("summon_reserved_7")
    @JvmField val keyEight = lazyOf("summon_reserved_8")
    @JvmField val keyNine = lazyOf("summon_reserved_9")
    @JvmField val keyTen = lazyOf("summon_reserved_10")
    @JvmField val keyEleven = lazyOf("summon_reserved_11")
    @JvmField val keyTwelve = lazyOf("summon_reserved_12")
    @JvmField val keyThirteen = lazyOf("summon_reserved_13")
    @JvmField val keyFourteen = lazyOf("summon_reserved_14")
    @JvmField val keyFifteen = lazyOf("summon_reserved_15")
    @JvmField val keySixteen = lazyOf("summon_reserved_16")
    @JvmField val keySeventeen = lazyOf("summon_reserved_17")
    @JvmField val keyEighteen = lazyOf("summon_reserved_18")
    @JvmField val keyNineteen = lazyOf("summon_reserved_19")
    @JvmField val keyTwenty = lazyOf("summon_reserved_20")
}
