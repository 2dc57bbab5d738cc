/*
 * Wraps the privacy-page prompt so that LocalIndicationHolder serves as LocalIndication, then
 * draws the ToggleHolder prompt. ToggleHolder owns the checked state that the switch and the
 * Continue button share.
 */
package app.consent.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.unit.LocalIndicationHolder
import ads.nativead.ContentScreen
import androidx.compose.runtime.mutableStateOf

@Composable
fun ConsentPromptContent(
    event: ToggleHolder
) {
    CompositionLocalProvider(
        LocalIndication provides LocalIndicationHolder
    ) {
        event.PromptContent()
    }
}

/** The "I agree to the Privacy Policy" switch of the privacy page; Continue needs it on. */
class ToggleHolder(private val activity: ConsentActivity) {
    val checked = mutableStateOf(false)

    @Composable
    fun PromptContent() {
        // A switch tap flips checked, and a button tap calls onContinue only while checked is
        // true. Otherwise the button does nothing.
        ContentScreen().ContentScreenPreview(
            selected = checked,
            onButtonClick = { if (checked.value) activity.onContinue() },
            psClick = { checked.value = !checked.value },
        )
    }
}
