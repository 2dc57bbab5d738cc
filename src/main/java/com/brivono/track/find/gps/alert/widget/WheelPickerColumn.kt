/*
 * A snapping vertical wheel built on a LazyColumn. Two spacer rows pad each end, so the option at
 * firstVisibleItemIndex always sits in the middle row. A coroutine reports that option through
 * onSelect whenever scrolling stops, and each row is a fifth of the available height.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.filter

/** A wheel of options, five rows high; the middle row is the selection. */
object WheelPickerColumn {

    private const val VISIBLE_ROWS = 5

    @Composable
    fun <T> Picker(
        options: List<T>,
        selectedIndex: Int,
        modifier: Modifier,
        onSelect: (Int, T) -> Unit,
        itemText: @Composable (T, TextStyle) -> Unit
    ) {
        // Scrolls item selectedIndex to the top; since two spacers come first, that puts option
        // selectedIndex in the middle. Example: selectedIndex 3 shows items 3..7, and item 5 is
        // option 3. With no options the range is 0..0, so the start index is 0.
        val state = rememberLazyListState(selectedIndex.coerceIn(0, (options.size - 1).coerceAtLeast(0)))
        LaunchedEffect(options, state) {
            // snapshotFlow emits the current false at once and afterwards only on changes, so
            // onSelect fires once on start and once at the end of each scroll. The effect restarts
            // whenever options changes.
            snapshotFlow { state.isScrollInProgress }
                .filter { !it }
                .collect {
                    val index = state.firstVisibleItemIndex
                    if (index in options.indices) onSelect(index, options[index])
                }
        }
        BoxWithConstraints(modifier) {
            // Example: 250dp of height gives 50dp rows.
            val rowHeight = maxHeight / VISIBLE_ROWS
            LazyColumn(
                state = state,
                flingBehavior = rememberSnapFlingBehavior(state),
                modifier = Modifier.fillMaxWidth()
            ) {
                items(VISIBLE_ROWS / 2) { Spacer(Modifier.height(rowHeight)) }
                items(options.size) { index ->
                    val style = TextStyle(
                        fontSize = 16.sp,
                        color = if (index == state.firstVisibleItemIndex) Color(0xCC000000) else Color(0x66000000),
                        fontWeight = FontWeight.Normal
                    )
                    Box(Modifier.height(rowHeight).fillMaxWidth()) {
                        itemText(options[index], style)
                    }
                }
                items(VISIBLE_ROWS / 2) { Spacer(Modifier.height(rowHeight)) }
            }
        }
    }
}
