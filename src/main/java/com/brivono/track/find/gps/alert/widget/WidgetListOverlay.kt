/*
 * Composable overlay that draws alert areas through an AreaMapScreen, passing it the shared
 * snapshot list. It checks a visibility flag and the host view's size first.
 */
package com.brivono.track.find.gps.alert.widget

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalView
import com.brivono.track.find.gps.database.AlertArea

class WidgetListOverlay(
    val items: SnapshotStateList<AlertArea>,
    val listRenderer: AreaMapScreen,
    val visible: MutableState<Boolean>
) : @Composable () -> Unit {
    // Renders the list only once the host view has a size and the overlay is visible.
    @OptIn(InternalComposeApi::class)
    @Composable
    override fun invoke() {
        // The host view reports a width and height of zero until it has been laid out, so the
        // guard below skips drawing before then.
        val view = LocalView.current as ViewGroup
        // Because || stops at the first true test, items and visible are read, and so observed for
        // recomposition, only after both size checks pass.
        if (view.width <= 0 || view.height <= 0 || items.isEmpty() || !visible.value) return
        listRenderer.AreaCircles(items)
    }
}
