/*
 * Marks a tapped page as selected and notifies the listener only when the index actually changes.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.MutableIntState

class PageSelectionHandler(
    private val selectedPage: MutableIntState,
    private val pageChangeListener: (Int) -> Unit
) : (Int, Pair<Int, String>) -> Unit {

    override fun invoke(
        position: Int,
        item: Pair<Int, String>,
    ) {
        // The position argument is ignored; the pair's own index decides selection.
        val (index, _) = item
        if (selectedPage.intValue != index) {
            selectedPage.value = index
            pageChangeListener.invoke(index)
        }
    }
}
