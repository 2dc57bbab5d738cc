/*
 * Adapts the activity's Content composable into a composable function object for callers.
 */
package app.compose

import androidx.compose.runtime.Composable

class LocalProviderContent(
    private val activity: ComposeHomeActivity,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        activity.Content()
    }

}
