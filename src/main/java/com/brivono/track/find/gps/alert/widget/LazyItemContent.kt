/*
 * Renders one fixed-height lazy-list row and, on each call, reports a tracked index with its item
 * to a callback. The first-visible index is clamped, passed with its item to scrollToItem, and
 * then the row draws its own item through content.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.AbstractList

class LazyItemContent(
    val itemHeight: Float,
    val caseIndex: Int,
    val firstVisibleIndex: State<Int>,
    val content: @Composable (Any?) -> Unit,
    val scrollToItem: (Int, Any?) -> Unit,
    val items: AbstractList<Any?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Report the tracked position, clamped to the last item, before drawing this row
        val index = if (firstVisibleIndex.value >= caseIndex) caseIndex - 1 else firstVisibleIndex.value
        // This runs while each row composes, so the callback fires once per composed row. For
        // example, caseIndex 5 with first-visible 7 reports items[4].
        scrollToItem(index, items[index])
        val item = items[p2]
        // itemHeight is applied in dp, so every row built by this class has the same height.
        Box(modifier = Modifier.fillMaxWidth().height(itemHeight.dp)) {
            content(item)
        }
    }
}
