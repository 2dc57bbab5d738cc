/*
 * Supplies the content of a lazy list, with fixed items sized from spacing placed around a block
 * of rows built by LazyItemContent. The number of rows comes from startIndex, not from the size of
 * items.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.dp
import java.util.AbstractList

class LazyListContent(
    @JvmField val spacing: Float,
    @JvmField val startIndex: Int,
    @JvmField val scrollState: State<*>,
    @JvmField val footerContent: ComposableLambda,
    @JvmField val itemContent: Function2<*, *, *>,
    @JvmField val items: AbstractList<*>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Two leading items, then [startIndex] rows, then two trailing items.
        repeat(2) {
            scope.item(content = ListItemContent(spacing.dp))
        }

        val items = items
        val state = scrollState
        val footer = footerContent
        val rowCount = startIndex
        val rowContent = itemContent

        // scrollState and itemContent are cast without a runtime type check. A State not holding
        // an Int, or a lambda taking other parameter types, fails only when a row uses it.
        scope.items(rowCount, itemContent = LazyItemContent(spacing, rowCount, state as State<Int>, footer as @Composable (Any?) -> Unit, rowContent as (Int, Any?) -> Unit, items as AbstractList<Any?>))

        repeat(2) {
            // Unlike the leading items, these run SurfaceItemContent inside an inline item lambda
            // instead of passing a content object.
            scope.item { with(SurfaceItemContent(spacing.dp)) { invoke() } }
        }
    }
}
