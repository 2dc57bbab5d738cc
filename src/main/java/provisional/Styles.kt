// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.ui.styles

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ColorTokens {
    val TextColor = Color(0xFF111613)
    val cardText = Color(0xCC000000)
}

object BaseTypography {
    val dividerColor = Color(0x1A000000)
}

@Composable
fun GradientScreen(content: @Composable () -> Unit) {
    Box { content() }
}
