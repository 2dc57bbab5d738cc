/*
 * Draws a horizontal progress bar for a Compose draw callback. It first draws a faint track across
 * the width minus both side insets, then a white fill on top. The fill's width scales with
 * progressState, which is read on every draw.
 */
package alert.widget

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressBarDraw(
    val startOffset: Offset,
    val cornerRadius: Float,
    val progressState: MutableFloatState
) : (DrawScope) -> Unit {

    override fun invoke(p1: DrawScope) {
        val drawScope = p1
        val width = drawScope.size.width
        // progressState is treated as a percentage. For example, width 300, startOffset.x 10 and
        // progress 50 give 50 * (300 - 2 - 20) / 100 = 139 px. The extra 2 px makes a full fill
        // 278 px, just short of the 280 px track.
        val progressWidth = progressState.floatValue * (width - 2 - startOffset.x * 2) / 100
        // The bar is as tall as its corner radius
        val progressHeight = cornerRadius

        // Track
        drawScope.drawRoundRect(
            color = Color(0x1B000000),
            topLeft = startOffset,
            size = Size(width - startOffset.x * 2, progressHeight),
            cornerRadius = CornerRadius(cornerRadius, cornerRadius)
        )
        // Filled part
        drawScope.drawRoundRect(
            color = Color(0xFFFFFFFF),
            topLeft = startOffset,
            size = Size(progressWidth, progressHeight),
            cornerRadius = CornerRadius(cornerRadius, cornerRadius)
        )
        return Unit
    }
}
