/*
 * Compose helpers that convert dp to pixels and give a modifier a rounded, coloured background.
 */
package helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Reads LocalDensity, so it can only be called during composition.
 */
@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

object ComposeHelpers {
    /**
     * The Float radius is taken as dp: 8f gives corners of 8.dp.
     */
    @JvmStatic
    fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius.dp))
}
