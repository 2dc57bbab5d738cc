// Provisional (areas area).
package com.brivono.track.find.gps.alert.widget

class YearValueProvider(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.hashCode()
}
