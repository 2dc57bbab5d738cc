/*
 * Key functions for lazy rows that answer the item's hashCode, so equal items get equal keys and a
 * null item gets 0.
 */
package com.brivono.track.find.gps.alert.widget

/** Key of a row of a lazy list or grid: the hash of the row's item. */
class YearValueProvider(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.hashCode()
}

/** Key of a row of a lazy list: the hash of the row's item. */
class DayValueProvider(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.hashCode()
}
