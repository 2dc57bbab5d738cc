/*
 * Keeps its rate-limit state in PrefsStore: one time per trigger type, one per custom action, and
 * a JSON array of send times. All three are written only after a notification is posted. dispatch
 * is the entry point for custom actions and runs trigger on a supervisor scope bound to the main
 * dispatcher. trigger gives up while SummonNotifyManager.getInstance() returns null, which is why
 * init has to run first.
 */
package app.dispatch

import android.os.Bundle
import app.context.MainApplication
import app.limits.ExtendedValueRegistry
import app.limits.KeyTable
import app.limits.LazyRegistry
import app.remote.loadConfig
import app.remote.loadSessionInfo
import com.brivono.track.find.gps.summon.content.AbstractSummonDataPicker
import com.brivono.track.find.gps.summon.notify.SummonNotifyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefsStore

/**
 * Fires re-engagement notifications: a trigger passes the remote rules (its type is configured, its
 * cooldown and, for a custom action, the action's own cooldown have run out, the 24-hour limit is not
 * reached), then the picker chooses the content and SummonNotifyManager posts it.
 */
object SummonClient {
    /**
     * The trigger type of the custom actions that dispatch fires. The default rules configure this
     * same type.
     */
    const val CUSTOM_TRIGGER = 1073741824

    /** Prefix of the remote config keys of the re-engagement rules. */
    const val logTag = "summon"

    /**
     * Pref key of the JSON array of send times. recentSends reads the array, and trigger writes it
     * back with the new time added.
     */
    private const val historyKey = "summon_history"
    /**
     * 24 hours in milliseconds: 24 × 60 × 60 × 1000.
     */
    private const val dayMillis = 86_400_000L

    /**
     * With SupervisorJob, one failing trigger does not cancel the scope or other running triggers.
     * Dispatchers.Main means the non-suspending parts of trigger run on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The rules until the remote config says otherwise: an area alert (the custom actions of the two
     * area features) is posted each time, with no 24-hour limit.
     */
    val defaultRules: String = JSONObject()
        .put(
            ExtendedValueRegistry.triggersKey.value, JSONArray().put(
                JSONObject()
                    .put(ExtendedValueRegistry.triggerTypeKey.value, CUSTOM_TRIGGER)
                    .put(
                        ExtendedValueRegistry.extrasKey.value, JSONObject()
                            .put(LazyRegistry.packageKey, noCooldown())
                            .put(LazyRegistry.fallbackKey, noCooldown())
                    )
            )
        )
        .put(ExtendedValueRegistry.keySuffixKey.value, -1)
        .toString()

    /**
     * Sets both per-action settings to 0.
     */
    private fun noCooldown() = JSONObject()
        .put(ExtendedValueRegistry.timestampKey.value, 0)
        .put(ExtendedValueRegistry.offsetKey.value, 0)

    /**
     * Synchronized so that two concurrent calls cannot both create a manager. A new one is made
     * only when none exists or the existing one holds a different object, compared by identity.
     */
    @JvmStatic
    fun init(app: MainApplication) {
        synchronized(this) {
            if (SummonNotifyManager.getInstance()?.context !== app) {
                SummonNotifyManager(app)
            }
        }
    }

    /** Fires the custom trigger for action; extras are the arguments of the screen its notification opens. */
    @JvmStatic
    fun dispatch(action: String, extras: Bundle) {
        // The action goes in as a one-item list under KeyTable.keyFive, the same key trigger reads
        // it back from. The caller's extras are nested under EXTRAS_BUNDLE_KEY.
        val triggerExtras = Bundle()
        triggerExtras.putStringArrayList(KeyTable.keyFive.value, arrayListOf(action))
        triggerExtras.putBundle(SummonKeys2.EXTRAS_BUNDLE_KEY, extras)
        val event = SummonEvent(CUSTOM_TRIGGER, triggerExtras)
        // Returns at once. The result of trigger is dropped, so the caller cannot tell whether
        // anything was posted.
        scope.launch { trigger(MainApplication.getInstance(), event) }
    }

    /** Returns whether a notification was posted. */
    suspend fun trigger(app: MainApplication, event: SummonEvent): Boolean {
        // Every early return below happens before any time is stored, so a blocked attempt leaves
        // the cooldowns and the history unchanged.
        if (!loadSessionInfo().enabled) return false
        val config = loadConfig()
        if (!config.containsTrigger(event.trigger)) return false
        // A trigger's cooldown clock starts the first time it is seen.
        if (!PrefsStore.contains(app, SummonConfig.keyFor(event.trigger))) {
            SummonConfig.recordTrigger(event.trigger, app)
        }
        if (config.getRemainingCooldown(event.trigger, app) > 0L) return false
        // The trigger-level delay in milliseconds, 0 when none is configured. A custom action's
        // own offset replaces it below.
        var offset = config.triggerOffset[event.trigger] ?: 0L
        var actionKey: String? = null
        if (event.trigger == CUSTOM_TRIGGER) {
            // A custom event without an action, or with an action that no filter in the config
            // names, never fires.
            val action = event.triggerExtras.getStringArrayList(KeyTable.keyFive.value)?.firstOrNull() ?: return false
            val filter = config.triggerFiltersFor(CUSTOM_TRIGGER)
                .firstOrNull { it.extras[SummonCusTriggerFilter.KEY_ACTION] == action } ?: return false
            // Per-action pref key: for an action named a, it is the custom trigger's key followed
            // by "_a".
            actionKey = SummonConfig.keyFor(CUSTOM_TRIGGER) + "_" + action
            // A missing or non-numeric interval counts as 0, which does not hold back an action
            // that has been sent before.
            val interval = (filter.extras[SummonCusTriggerFilter.KEY_TIMESTAMP] as? Number)?.toLong() ?: 0L
            // Worked example: with an interval of 3600000 and a last send 1000000 ms ago, 1000000
            // < 3600000, so the send is blocked. An action that has never been sent has no stored
            // key and passes.
            if (PrefsStore.contains(app, actionKey) &&
                System.currentTimeMillis() - PrefsStore.getLong(app, actionKey, 0L) < interval
            ) {
                return false
            }
            // A missing offset keeps the trigger-level delay instead of dropping to 0.
            offset = (filter.extras[SummonCusTriggerFilter.KEY_OFFSET] as? Number)?.toLong() ?: offset
        }
        val history = recentSends(app)
        // A negative maximum, as in the default rules, turns the cap off. A maximum of 0 blocks
        // every send. With a maximum of 3 and three sends in the last 24 hours, nothing more is
        // posted.
        if (config.trigger24HoursMax >= 0 && history.size >= config.trigger24HoursMax) return false
        // The wait suspends without blocking the main thread. The checks above are not repeated
        // after it.
        if (offset > 0L) delay(offset)
        // A missing manager, or no content from the picker, ends the attempt before any time is
        // recorded, so a later event can still fire.
        val manager = SummonNotifyManager.getInstance() ?: return false
        val picker = AbstractSummonDataPicker.lazyPicker.value
        val item = picker.collectGroups(app, event) ?: return false
        manager.sendNotification(item, picker, event)
        // Times are stored only after sendNotification returns, so cooldowns count from the post,
        // not from the event.
        SummonConfig.recordTrigger(event.trigger, app)
        actionKey?.let { PrefsStore.putLong(app, it, System.currentTimeMillis()) }
        history.add(System.currentTimeMillis())
        // Only the entries from the last 24 hours plus the new one are written, so the stored
        // array is pruned on every send.
        PrefsStore.putString(app, historyKey, JSONArray(history).toString())
        return true
    }

    /** Times of the notifications posted in the last 24 hours. */
    private fun recentSends(app: MainApplication): MutableList<Long> {
        // An entry is kept when 0 ≤ now − time < 86400000. A send 23 hours ago is kept and one 25
        // hours ago is dropped. A time later than now is dropped too, and optLong reads an
        // unreadable entry as 0, which also falls outside the window. A stored string that is not
        // a JSON array makes the JSONArray constructor throw.
        val now = System.currentTimeMillis()
        val array = PrefsStore.getString(app, historyKey)?.let { JSONArray(it) } ?: JSONArray()
        val times = ArrayList<Long>()
        for (i in 0 until array.length()) {
            val time = array.optLong(i)
            if (now - time in 0 until dayMillis) times.add(time)
        }
        return times
    }
}
