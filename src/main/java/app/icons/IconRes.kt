/*
 * Extension on ListItem that picks an avatar drawable from acc. Any value other than 1 or 2, such
 * as 0, gets the third drawable.
 */
package app.icons

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult.ListItem

/** The avatar a friend was given when added (tiles 1, 2 and 3 of the add-friend screen). */
fun ListItem.iconRes(): Int = when (acc) {
    1 -> R.drawable.a0j
    2 -> R.drawable.a0k
    else -> R.drawable.a0l
}
