/*
 * Renders the onboarding page for the step in MapActivity.screenState. Each step shows a text and
 * a button; the button's click is a PermissionStepAction or a PermissionRequester bound to the
 * activity. screenState is Compose state, so changing it recomposes this column with the new step.
 * Step 0 also draws PermissionStateContent for the view model's locationState, and step 3 adds a
 * second button.
 */
package app.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R

/** The onboarding page of the current step. */
class RouteSegment(private val activity: MapActivity) {
    @Composable
    operator fun invoke() {
        // Read from the CompositionLocal, so this must run inside the provider that MapActivity's
        // content sets up, or it throws.
        val viewModel = MapActivity.LocalViewModel.current
        Column(
            Modifier.fillMaxSize().background(Color.White).padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Steps 0, 1 and any value above 3 use PermissionStepAction kind 0; only step 2 uses
            // kind 1.
            when (activity.screenState.intValue) {
                0 -> {
                    // Drawn above the page text, so the location details come first on step 0.
                    PermissionStateContent(activity, viewModel.locationState)()
                    Page(R.string.b6, R.string.fu, PermissionStepAction(activity, 0))
                }
                1 -> Page(R.string.fn, R.string.fu, PermissionStepAction(activity, 0))
                2 -> Page(R.string.b6, R.string.b5, PermissionStepAction(activity, 1))
                3 -> {
                    // Step 3 is the only page whose main button is a PermissionRequester. Its
                    // second button uses PermissionStepAction kind 0.
                    Page(R.string.p6, R.string.or, PermissionRequester(activity))
                    Button(R.string.ru, PermissionStepAction(activity, 0))
                }
                else -> Page(R.string.pi, R.string.fu, PermissionStepAction(activity, 0))
            }
        }
    }

    @Composable
    private fun Page(text: Int, action: Int, onClick: () -> Unit) {
        Text(
            stringResource(text),
            Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // The button sits below the text in the caller's column, since both are emitted in order.
        Button(action, onClick)
    }

    @Composable
    private fun Button(text: Int, onClick: () -> Unit) {
        // The modifier order matters: the top padding stays outside, while the background and the
        // click area cover the whole rounded pill, inner padding included. Moving clickable after
        // the inner padding would shrink the tap area to the text.
        Text(
            stringResource(text),
            Modifier.padding(top = 12.dp)
                .background(Color(0xFF2E63E8), RoundedCornerShape(24.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 48.dp, vertical = 12.dp),
            color = Color.White,
            fontSize = 16.sp
        )
    }
}
