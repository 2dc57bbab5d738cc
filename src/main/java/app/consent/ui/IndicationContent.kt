/*
 * ConsentScreen.Render is the root content that ConsentActivity sets. It passes through
 * IndicationContent, which provides LocalIndicationHolder as LocalIndication, and then draws the
 * activity's ToggleHolder prompt.
 */
package app.consent.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.compose.unit.LocalIndicationHolder

@Composable
fun IndicationContent(
    event: ConsentScreen
) {
    CompositionLocalProvider(
        LocalIndication provides LocalIndicationHolder
    ) {
        event.ConsentContent()
    }
}

class ConsentScreen(private val activity: ConsentActivity) {
    @Composable
    fun Render() = IndicationContent(this)

    @Composable
    fun ConsentContent() = activity.toggle.PromptContent()
}
