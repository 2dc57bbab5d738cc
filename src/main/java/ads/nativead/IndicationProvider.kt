/*
 * Wraps PageSlotLambda so that its content composes with LocalIndication set to
 * LocalIndicationHolder, passing every constructor value through unchanged.
 */
package ads.nativead

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import app.compose.unit.LocalIndicationHolder

/**
 * Holds the arguments for one page slot; they are passed to PageSlotLambda by position, so their
 * order here must match its parameter order.
 */
class IndicationProvider(
    val index: Int,
    val state: WidgetState,
    val enabled: Boolean,
    val checked: MutableState<Boolean>,
    val content: (StatusItem) -> Unit,
    val onClick: () -> Unit,
    val trailingContent: (StatusItem) -> Unit
) {
    // Renders the page slot with the app's own indication in place of the default one.
    @Composable
    operator fun invoke() {
        // The override covers only the composables inside this block.
        CompositionLocalProvider(
            LocalIndication provides LocalIndicationHolder
        ) {
            PageSlotLambda(
                index,
                state,
                enabled,
                checked,
                content,
                onClick,
                trailingContent
            ).invoke()
        }
    }
}
