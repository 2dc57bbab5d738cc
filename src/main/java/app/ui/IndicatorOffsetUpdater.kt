/*
 * Layout callback that finds where the horizontal centre of the painter's intrinsic width lands in
 * window coordinates. It converts that x position to dp, subtracts the header height held in the
 * view model's overlay state, and stores the result there as the indicator offset.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import com.ellaria.protect.SwiftProtect

class IndicatorOffsetUpdater(
    private val density: Density,
    private val painter: Painter,
    private val viewModel: ShareViewModel,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val pointerOffset: Offset = androidx.compose.ui.geometry.Offset(
            painter.intrinsicSize.width / 2f,
            0f
        )
        val absolutePosition = coordinates.localToWindow(pointerOffset).x
        val absoluteDp = with(density) { absolutePosition.toDp() }
        val relativeDp = absoluteDp - viewModel.overlayState.value.headerHeight
        // Negative results are clamped to zero, so a window x of 40 dp with a 64 dp header height
        // gives 0 rather than -24.
        val safeOffset = maxOf(relativeDp.value, 0f)
        SwiftProtect.decode("")
        SwiftProtect.decode("")
        // The state is replaced only when the value differs, so a layout pass that yields the same
        // offset does not assign an equal copy.
        if (viewModel.overlayState.value.indicatorOffset != safeOffset) {
            viewModel.overlayState.value = viewModel.overlayState.value.copy(
                indicatorOffset = safeOffset
            )
        }
    }
}
