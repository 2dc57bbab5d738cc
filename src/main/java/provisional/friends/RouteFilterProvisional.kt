// PROVISIONAL (friends area): minimal copy of the home area's missing RouteFilter, with the members the friends files call.
package app.home

import com.brivono.track.find.gps.api.PermissionResult.ListItem

object RouteFilter {
    val defaultValue = ""

    fun instance() = this

    fun defaultValue() = ListItem("", "", 0, null, 0, 0L, 3)

    fun isValid(item: ListItem) = item.flag == 1
}
