/*
 * Picks one random payload entry from one or more pickers and turns it into a notification item,
 * and separately groups snapshot entries by hint for image preloading. collectGroups copies
 * pendingItems under a lock, or uses this picker alone when that list is empty. It keeps pickers
 * with a positive count whose loaded entries are non-empty and gives each a contiguous index range
 * sized by its count. A uniform random index over the total chooses the group, so larger counts
 * are picked more often. Any exception, including an empty total, yields null.
 */
package com.brivono.track.find.gps.summon.content

import android.content.Context
import app.context.MainApplication
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.limits.KeyTable
import app.dispatch.SummonEvent

/**
 * Subclasses must override getKey, countItems and loadChildren, because the defaults throw, and
 * collectGroups turns that throw into a null result.
 */
abstract class AbstractSummonDataPicker : SummonDataPicker {

    open fun getKey(): String {
        throw IllegalArgumentException(SwiftProtect.decode(""))
    }
    /**
     * Guarded by its own monitor when read; when non-empty, these pickers are sampled instead of
     * this one.
     */
    protected val pendingItems = mutableListOf<AbstractSummonDataPicker>()
    protected abstract fun reset()
    open suspend fun countItems(): Int {
        throw IllegalArgumentException(SwiftProtect.decode(""))
    }

    open suspend fun loadChildren(trigger: SummonEvent): List<TrackPayload> {
        throw IllegalArgumentException(SwiftProtect.decode(""))
    }

    override suspend fun collectGroups(
        context: Context,
        trigger: SummonEvent
    ): NotificationItem? {
        try {
            // Copying under the lock lets the suspending calls below run on a stable list without
            // holding the monitor.
            val list=synchronized(pendingItems) {
                pendingItems .toList()
            }
            val targetPickers: List<AbstractSummonDataPicker> = if (list.isNotEmpty()) {
                list
            } else {
                mutableListOf<AbstractSummonDataPicker>().apply { add(this@AbstractSummonDataPicker) }
            }

            // ------------------------- 第一部分：预构建 ItemGroup -------------------------
            var currentOffset = 0 // 全局偏移量，用于保证 range 的连续性和唯一性


            // countItems is called again while building each group, so the range width uses that
            // second value.
            val activePickers = targetPickers
                .filter { it.countItems() > 0 }

            val allItemGroups = activePickers
                .map { picker ->
                    // 未指定 key 时加载所有 picker 的数据，否则只加载 key 匹配的 picker
                    val requestedKey = trigger.triggerExtras.getString(keyOne)
                    val pickerKey = picker.getKey()
                    // The key comes from trigger extras and is the same for every picker; a
                    // non-matching picker gets an empty list and is dropped by the next filter.
                    val loadedEntries = if (requestedKey == null || requestedKey == pickerKey) picker.loadChildren(trigger) else mutableListOf()
                    Triple(picker.countItems(), loadedEntries, picker.getKey())
                } // Triple(itemCount, entries, key)
                .filter { (_, entries, _) -> entries.isNotEmpty() }
                .map { (itemCount,entries, pickerKey) ->
                    val start = currentOffset
                    // Ranges are assigned only after empty groups are filtered out, so they stay
                    // gapless; for example, counts 3 and 5 give 0..2 and 3..7.
                    currentOffset += itemCount.toInt()
                    val range = start until currentOffset
                    ItemGroup(range, entries, pickerKey)
                }


            val totalItemCount = currentOffset

            // ------------------------- 第二部分：逻辑整理 ItemGroup -------------------------
            val sessionRange = 0 until totalItemCount
            // 无数据时 random() 抛出异常，由下方 catch 返回 null
            val arrowIndex=sessionRange.random()
            // Index 4 with the ranges above falls in 3..7 and picks the second group; an entry is
            // then drawn uniformly from it.
            val matchedItemGroup = allItemGroups.firstOrNull { arrowIndex in it.range }

            if (matchedItemGroup != null) {
                val selectedEntry = matchedItemGroup.entries.random()
                return convertToSummonEntity(selectedEntry,context, trigger, matchedItemGroup.title)
            }


            return null
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * range is the slice of the shared random index space owned by the picker named by title.
     */
    data class ItemGroup(val range: IntRange, val entries: List<TrackPayload>, val title: String)

    companion object {

        val keyOne = KeyTable.keyOne.value
        val nameKey = KeyTable.nameKey.value
        val keyThree = KeyTable.keyThree.value
        val labelKey = KeyTable.keyFour.value
        val valueKey = KeyTable.keyFive.value

        /**
         * Returns early on a null or empty snapshot. The adapters are built off the main thread,
         * and only the preload call moves to Dispatchers.Main.
         */
        suspend fun preloadImages(snapshot:SnapshotData?, app: MainApplication){
            if(null==snapshot){
                return
            }
            // Group entries by hint.
            val iconsByHost = mutableMapOf<String,AreaInsertionAdapter >()
            if(snapshot.items.isEmpty()) return
            snapshot.items.forEachIndexed { _, entry ->
                var group=iconsByHost[entry.hint]
                if(null==group){
                    group= AreaInsertionAdapter (entry.hint)
                    iconsByHost.put(entry.hint,group)
                }
                var summary: TrackPayload.PayloadSummary? = null
                if (entry.version == SwiftProtect.decode("")) {
                    if (entry.version == SwiftProtect.decode("")
                        && !entry.footer.isNullOrEmpty()
                    ) {
                        try {
                            // Parse errors are swallowed and leave summary null, so that entry
                            // adds no value to its group.
                            val o = org.json.JSONObject(entry.footer).optJSONObject(RecordParser.KEY_VALUE)
                            summary=TrackPayload.PayloadSummary(
                                title = o.optString(RecordParser.KEY_ARG8),
                                category = o.optString(RecordParser.KEY_ARG9),
                                data = buildList {
                                    o.optJSONArray(RecordParser.KEY_ARG10)?.let {
                                        for (i in 0 until it.length()) {
                                            add(it.getString(i))
                                        }
                                    }
                                },
                                time = o.optString(RecordParser.KEY_TRACK_COUNT),
                                id = o.optString(RecordParser.KEY_ARG11))
                        } catch (e: Exception) {
                        } // parsing fail
                    }

                    if(null!=summary){
                        group.values[SwiftProtect.decode("")] = summary.title
                    }
                }

            }
            withContext(Dispatchers.Main) {
                PreloadImagesBlock(app).invoke(iconsByHost)

            }
        }

        /**
         * Created on first access through the application singleton.
         */
        val lazyPicker= lazy { ContentSummonDataPicker(MainApplication.getInstance()) }
    }

}
