/*
 * Key names that SummonClient.trigger looks up in a filter's extras map. The interval and offset
 * are read as milliseconds.
 */
package app.dispatch

/** The keys of a custom-trigger filter: its action, its cooldown interval and its delay. */
object SummonCusTriggerFilter {
    const val KEY_ACTION = "action"
    const val KEY_TIMESTAMP = "interval"
    const val KEY_OFFSET = "offset"
}
