/*
 * Draws a vertical gradient column holding the activity's header row, a one-dp divider, then a box
 * filling the remaining height with the location status screen. That screen shows the view model's
 * state, and its button refreshes the view model with the activity; on SUCCESS the box also draws
 * the activity's constraint content.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brivono.track.find.gps.ui.state.UiState
import giftrkDR8Fy4VJU0lVFWn6xD.LocationStatusScreen

/**
 * Implementing a composable function type lets an instance be called like a content lambda.
 */
class TrackScreenContent(
    val resultPanel: MainActivity,
    val viewModel: ShareViewModel,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            Modifier.background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFC9E9FF),
                        Color(0xFFF4F7F9)
                    )
                )
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            resultPanel.HeaderRow()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0x0C000000))
            )
            // weight(1f) gives this box all the height left after the header and divider.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // remember with no keys reads viewModel.uiState only once, so a later
                // viewModel passed to this same instance keeps showing the first state holder.
                val uiState = remember { viewModel.uiState }
                LocationStatusScreen(
                    Modifier,
                    state = uiState.value,
                    onButtonClick = remember(viewModel) { { viewModel.refresh(resultPanel) } }
                )
                // Only SUCCESS adds the constraint content over the status screen; any other state
                // shows the status screen alone.
                if (uiState.value == UiState.SUCCESS) {
                    resultPanel.ConstraintContent()
                }
            }
        }
    }
}
