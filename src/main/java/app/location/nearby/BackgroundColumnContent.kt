/*
 * Draws a full-screen column over a vertical two-color gradient, then stacks the host activity's
 * action row, a half-dp divider and the host's scroll content from the top down.
 */
package app.location.nearby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.styles.AppTypography

// Helper composable for background and column content
internal class BackgroundColumnContent(private val hostScreen: LocationAdsActivity) {
    @Composable
    operator fun invoke() {
        // The gradient runs from the first listed color at the top to the second at the bottom,
        // across the whole column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFC9E9FF),
                            Color(0xFFF4F7F9)
                        )
                    )
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // Wrapping the call in with(hostScreen) lets ActionRow be called with the activity as
            // its receiver.
            with(hostScreen) { ActionRow() }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        0.5.dp
                    ),
                color = AppTypography.dividerColor
            )
            // Placed after the divider so the scroll content sits below it, because the Column has
            // no scroll modifier of its own.
            with(hostScreen) { ScrollContent() }
        }
    }
}
