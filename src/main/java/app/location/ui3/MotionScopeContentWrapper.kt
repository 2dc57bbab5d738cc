/*
 * A composable callable that renders the supplied content as is on invoke, holding a
 * MotionLayoutScope under the experimental motion API opt-in.
 */
package app.location.ui3

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)
internal class MotionScopeContentWrapper(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content.invoke()
    }
}
