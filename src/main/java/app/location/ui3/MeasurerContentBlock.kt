/*
 * A composable callable that calls the measurer's internal createDesignElements before emitting
 * the supplied content, so that step always runs first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location.ui3

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

internal class MeasurerContentBlock(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content.invoke()
    }
}
