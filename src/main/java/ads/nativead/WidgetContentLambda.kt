/*
 * Composable entry that reads the activity's widget and current tab, then renders the preview
 * widget with callbacks that route back to the activity.
 */
package ads.nativead

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import language.LanguageActivity
import language.WidgetState

class WidgetContentLambda(
    val host: LanguageActivity,
    val compact: Boolean
) {
    @Composable
    operator fun invoke() {
        val widget = host.stateHolder.value as WidgetState
        val tabIndex = host.tabState.value

        // Each callback is remembered and recreated only when the host instance changes.
        val contentSlot = remember(host) { ContentCallback(host) }

        // Back goes through the activity's dispatcher, so registered back callbacks run before the
        // default handling.
        val headerSlot = remember(host) { { host.onBackPressedDispatcher.onBackPressed() } }

        // Writing the tab state makes the next composition read the new index into tabIndex above.
        val footerSlot = remember(host) { { index: Int -> host.tabState.value = index } }

        val flags = host.flags
        widget.PreviewWidget(
            index = tabIndex,
            showBack = compact,
            liftCloseSource = flags,
            onLanguageSelected = contentSlot,
            onBack = headerSlot,
            onResult = footerSlot
        )
    }
}

/** Takes the language picked in the list. */
class ContentCallback(private val host: LanguageActivity) : (StatusItem) -> Unit {
    override fun invoke(item: StatusItem) = host.onLanguageSelected(item)
}
