/*
 * Renders the subway screen, then shows SplashDialog driven by the activity's showSplashDialog
 * state, which remember keeps across recompositions.
 */
package app.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brivono.track.find.gps.dialog.SplashDialog

@Composable
fun SubwayScreenContent(activity: ComposeHostEffect) {
    activity.SubwayScreen(activity.viewModel)

    val dialogState = remember { activity.showSplashDialog }
    SplashDialog(dialogState.value) {}
}
