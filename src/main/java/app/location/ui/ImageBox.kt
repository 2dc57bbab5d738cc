/*
 * Draws a tappable image as Box content that asks PoliceStateViewModel for an emergency call;
 * being a function object, it can be passed where a BoxScope content lambda is expected.
 */
package app.location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect

class ImageBox(
    private val viewModel: PoliceStateViewModel
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        // With contentDescription null, accessibility services give the image no spoken label.
        Image(
            painter = painterResource(R.drawable.t3),
            contentDescription = null,
            modifier = Modifier.commonClickEffect(enabled = true) {
                // The click is always enabled, so every tap dispatches CallPoliceEmergency.
                viewModel.handleAction(PoliceStateViewModel.PoliceAction.CallPoliceEmergency)
            }
        )
    }
}
