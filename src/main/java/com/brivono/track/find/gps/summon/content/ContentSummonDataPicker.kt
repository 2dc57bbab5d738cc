/*
 * Builds the content picker for re-engagement notifications: one child FeaturePicker per
 * FeatureRegistry entry, each weighted by the remote config and offering either the feature's
 * remote entries or one entry made from its string resources. The outer picker's
 * convertToSummonEntity turns an entry into a NotificationItem and puts its title argument in the
 * tag.
 */
package com.brivono.track.find.gps.summon.content

import android.content.Context
import app.dispatch.SummonClient
import app.dispatch.SummonEvent
import app.limits.KeyTable
import app.remote.loadSessionInfo
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.config.RemoteConfig
import com.brivono.track.find.gps.ft.FunType

/**
 * The re-engagement picker: one child per feature of FeatureRegistry, each weighted by the remote
 * config (default 1) and offering the remote entries of its feature, else its own texts.
 */
class ContentSummonDataPicker(private val context: Context) : AbstractSummonDataPicker() {
    init {
        // Fills the children at construction, so the picker is usable at once.
        reset()
    }

    override fun getKey(): String = "content"

    override fun reset() {
        // The registry comes first, so the children match its current features.
        FeatureRegistry.populateRegistry()
        // Rebuilt under the list's own lock, so code that also locks it never sees it half filled.
        synchronized(pendingItems) {
            pendingItems.clear()
            for (feature in FeatureRegistry.featuresByKey.values) {
                pendingItems.add(FeaturePicker(context, feature))
            }
        }
    }

    /**
     * An entry without a channel falls back to the session token as its channel id.
     */
    override suspend fun convertToSummonEntity(
        entry: TrackPayload,
        context: Context,
        trigger: SummonEvent,
        title: String
    ): NotificationItem = NotificationItem(
        entry.title,
        entry.message,
        entry.channel.ifEmpty { loadSessionInfo().token },
        entry.icon,
        title
    )

    private class FeaturePicker(
        private val context: Context,
        private val feature: FeatureRegistry.Feature
    ) : AbstractSummonDataPicker() {
        override fun getKey(): String = feature.key

        override fun reset() {}

        // The remote weight under the feature key plus "_weight"; 1 when the config has none.
        override suspend fun countItems(): Int =
            RemoteConfig.getSection(SummonClient.logTag).getInt(feature.key + weightSuffix, 1)

        override suspend fun loadChildren(trigger: SummonEvent): List<TrackPayload> {
            // A trigger fired for given actions offers only the features named among them.
            val actions = trigger.triggerExtras.getStringArrayList(valueKey)
            // No action list means no filter; with one, this feature answers only if its key is
            // listed.
            if (actions != null && feature.key !in actions) {
                return emptyList()
            }
            val remote = RemoteConfig.getSection(SummonClient.logTag).getJSONArray(feature.key)
            // A non-empty remote array replaces the built-in entry entirely.
            if (remote != null && remote.length() > 0) {
                return RecordParser.parseItems(remote)
            }
            // Fallback: a single entry keyed by the feature, with its title and text resources and
            // no icon, channel, image or extra.
            val (title, text) = texts(feature.type)
            return listOf(
                TrackPayload(
                    feature.key, context.getString(title), context.getString(text), "", "", "", "", "",
                    ArrayList(), null, null
                )
            )
        }

        // Always null: a child offers entries but builds no notification itself.
        override suspend fun convertToSummonEntity(
            entry: TrackPayload,
            context: Context,
            trigger: SummonEvent,
            title: String
        ): NotificationItem? = null
    }

    companion object {
        private const val weightSuffix = "_weight"

        /**
         * The extras key holding a trigger's action list.
         */
        private val valueKey = KeyTable.keyFive.value

        /**
         * Types without their own texts (SUBWAY, ALARM_AREA, LOCATION) all get the subway texts.
         */
        private fun texts(type: FunType): Pair<Int, Int> = when (type) {
            FunType.SHARE_SECURITY_CODE -> R.string.summon_share_code_title to R.string.summon_share_code_text
            FunType.ADD_FRIEND -> R.string.summon_add_friend_title to R.string.summon_add_friend_text
            FunType.TRACK_FRIEND -> R.string.summon_track_friend_title to R.string.summon_track_friend_text
            FunType.NEARBY -> R.string.summon_nearby_title to R.string.summon_nearby_text
            FunType.AREA_NOTIFICATION -> R.string.summon_area_title to R.string.summon_area_text
            FunType.AREA_NOTIFICATION_DETAIL -> R.string.summon_area_detail_title to R.string.summon_area_detail_text
            FunType.SEARCH_WITH_MOBILE_NUMBER -> R.string.summon_search_number_title to R.string.summon_search_number_text
            else -> R.string.summon_subway_title to R.string.summon_subway_text
        }
    }
}
