/*
 * Draws one row of a paged alert list: it reads the alert at the given index, makes it clickable
 * with no press indication, and passes the modifier and alert to the screen's Message composable,
 * which draws the row.
 */
package app.location.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.location.ui.ItemClickHandler
import com.brivono.track.find.gps.database.Alert

class LocationItemContent(
    val items: LazyPagingItems<Alert>,
    val listener: CountryItem,
    val screen: HomeScreen
) {

    @Composable
    fun Item(index: Int) {
        val item = items[index]
        // The paging list gives null for placeholders not yet loaded, so the row draws nothing
        // until its alert arrives.
        if (item != null) {
            val interactionSource = remember { MutableInteractionSource() }
            val listener = listener
            // The click lambda is rebuilt only when the listener or item instance changes.
            val onClick: () -> Unit = remember(listener, item) {
                ItemClickHandler(4, listener, item)
            }
            // Passing null as the indication means presses show no ripple or highlight.
            val modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            screen.Message(modifier, item)
        }
    }
}
