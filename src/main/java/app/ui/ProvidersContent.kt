/*
 * Composable callable that provides the link value and the activity's view model as composition
 * locals, then renders NativeDialogContent inside them.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class ProvidersContent(
    private val linkValue: MainActivity.Links.LinkValue,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            MainActivity.LocalLinks provides linkValue,
            MainActivity.viewModelLocal provides mainActivity.viewModel!!
        ) {
            NativeDialogContent(mainActivity).Content()
        }
    }
}
