/*
 * Singleton of stateless checks and a blank record for ListItem. Each check reads one field:
 * isValid needs flag 1 and matches needs a non-null location.
 */
package app.home

import com.brivono.track.find.gps.api.PermissionResult.ListItem

/** Rules on a friend record that the friend screens and the maps share. */
object RouteFilter {
    /** The text a preview shows in place of a friend's code. */
    val defaultValue = ""

    /**
     * Returns the singleton itself, the same object as a direct RouteFilter reference.
     */
    fun instance() = this

    /** A record with nothing in it yet, before the screen has a friend. */
    fun defaultValue() = ListItem("", "", 0, null, 0, 0L, 3)

    /** Whether the friend shares their location. */
    fun isValid(item: ListItem) = item.flag == 1

    /** Whether the friend can be placed on a map. */
    fun matches(item: ListItem) = item.location != null
}
