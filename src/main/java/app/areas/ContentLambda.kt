/*
 * A composable that shows the owner activity's helper preview content.
 */
package app.areas

import androidx.compose.runtime.Composable

class ContentLambda(@JvmField val owner: AlertAreaActivity) {
    @Composable
    operator fun invoke() {
        owner.helper.previewContent()
    }
}
