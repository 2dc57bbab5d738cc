// Provisional (home area): theme, dialogs, click modifier, route filter.
package app.ui.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ScreenBackground {
    @Composable
    fun GradientScreen(darkTheme: Boolean = true, content: @Composable () -> Unit) = content()
}

object AppTypography {
    val textColor = Color(0xE6000000)
}

object ColorTokens {
    val ScreenBackground = app.ui.styles.ScreenBackground
}
