/*
 * Tracks which triggers are active and the cooldown interval for each. Cooldowns are timestamps
 * kept in PrefsStore under a key built from the trigger number: recordTrigger stores the current
 * time, and getRemainingCooldown reads it back to work out what is left of the interval.
 */
package app.dispatch

import app.context.MainApplication
import prefs.PrefsStore

data class SummonConfig(
    val triggers: List<Int>,
    val triggerInterval: Map<Int, Long>,
    val triggerOffset: Map<Int, Long>,
    val trigger24HoursMax: Int,
    val triggerFilter: List<SummonFilter>
) {
    // Bitwise OR of all configured triggers
    val combinedTrigger: Int = if (triggers.isNotEmpty()) triggers.reduce { acc, i -> acc or i } else 0

    // Milliseconds left of the trigger's interval since it was last recorded
    fun getRemainingCooldown(trigger: Int, context: MainApplication) : Long {
        val cdkey = keyFor(trigger)
        // Defaulting to the current time means a never-recorded trigger reports its whole interval
        // as remaining.
        val cdtime = PrefsStore.getLong(context, cdkey, System.currentTimeMillis())
        val cdInterval = triggerInterval[trigger] ?: 0L
        // Elapsed time is clamped to 0..interval. For example, with an interval of 60000 recorded
        // 15000 ms ago, this returns 45000. A clock moved backwards returns the full interval, and
        // a trigger with no interval always returns 0.
        return cdInterval - minOf(maxOf(0L, System.currentTimeMillis() - cdtime), cdInterval)
    }

    fun containsTrigger(trigger: Int) = triggers.contains(trigger)

    fun triggerFiltersFor(trigger: Int): ArrayList<SummonFilter> =
        triggerFilter.filterTo(ArrayList()) { it.trigger == trigger }

    companion object {
        private val keySuffix = SummonKeys.SummonTimes.startTime.value
        private val endTimeKey = SummonKeys.SummonTimes.endTime.value

        /**
         * Trigger 4 becomes "4" followed by the startTime suffix, so recordTrigger and
         * getRemainingCooldown share one key.
         */
        fun keyFor(trigger: Int): String = trigger.toString() + keySuffix

        fun recordTrigger(trigger: Int, in_context: MainApplication) {
            val cdkey = keyFor(trigger)
            PrefsStore.putLong(in_context, cdkey, System.currentTimeMillis())
        }
    }
}
