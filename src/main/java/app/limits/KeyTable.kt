/*
 * Holds five extra key names as Lazy strings. Field names don't say which key is which, for
 * example keyThree is summon_source and keyFour is summon_label.
 */
package app.limits

/** Keys of a re-engagement trigger's extras. */
object KeyTable {
    /** The feature key a trigger asks for; without it every feature may be picked. */
    @JvmField
    val keyOne = lazyOf("summon_feature")

    @JvmField
    val nameKey = lazyOf("summon_name")

    @JvmField
    val keyThree = lazyOf("summon_source")

    @JvmField
    val keyFour = lazyOf("summon_label")

    /** The actions a trigger was fired for; a feature whose key is among them is picked. */
    @JvmField
    val keyFive = lazyOf("summon_actions")
}
