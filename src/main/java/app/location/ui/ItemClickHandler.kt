/*
 * Click action holding a kind code, a listener and an item; for kind 4 it casts them to
 * CountryItem and Alert and posts a ShowAlert event, any other kind does nothing.
 */
package app.location.ui

import app.location.ui3.CountryItem
import com.brivono.track.find.gps.database.Alert

/** Click on a row of the area-notification history: opens that alert's friend list (kind 4). */
class ItemClickHandler(private val kind: Int, private val listener: Any, private val item: Any) : () -> Unit {
    override fun invoke() {
        if (kind == 4) {
            (listener as CountryItem).postEvent(CountryItem.UiEvent.ShowAlert(item as Alert))
        }
    }
}
