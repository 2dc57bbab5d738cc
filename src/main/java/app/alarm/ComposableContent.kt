/*
 * Composable wrapper that renders the given activity's splash screen.
 */
package app.alarm

import androidx.compose.runtime.Composable

class ComposableContent(val activity: SplashActivity) {
    @Composable
    operator fun invoke() {
        activity.SplashScreen()
    }
}
