/*
 * Renders one lazy-list item as a Surface of fixed height whose content is the alternate
 * placeholder composable.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ListItemContent(
    val height: Dp
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The Dp given at construction sets the Surface height, so every item made from one
        // instance gets the same size.
        Surface(
            modifier = Modifier.height(this.height),
            content = { WidgetComposables.placeholderContentAlt(currentComposer, 0) }
        )
    }
}
