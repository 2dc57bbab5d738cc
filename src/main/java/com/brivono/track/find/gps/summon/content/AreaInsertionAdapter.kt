package com.brivono.track.find.gps.summon.content

/** The images of one host that AbstractSummonDataPicker.preloadImages gathers, keyed by use. */
class AreaInsertionAdapter(val host: String) {
    val values = LinkedHashMap<String, String>()
}
