/*
 * Renders a Material Surface of fixed height inside a lazy list item, with placeholderContent as
 * its body.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.brivono.track.find.gps.alert.widget.WidgetComposables.placeholderContent

class SurfaceItemContent(val height: Dp) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Surface(
            modifier = Modifier
                .height(height),
            content = { placeholderContent(currentComposer, 0) }
        )
    }
}
