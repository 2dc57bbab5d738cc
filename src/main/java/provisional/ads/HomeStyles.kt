package app.ui.styles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object ScreenBackground {
    @Composable
    fun GradientScreen(darkTheme: Boolean = true, content: @Composable () -> Unit) {
        Column(Modifier.background(Brush.verticalGradient(listOf(Color(0xFFC9E9FF), Color(0xFFF4F7F9))))) { content() }
    }
}

object AppTypography {
    val titleColor = Color(0xFF1A1A1A)
    val headerTextColor = Color(0xFF1A1A1A)
    val textColor = Color(0xFF333333)
    val selectedColor = Color(0xFF2E5EFF)
    val unselectedColor = Color(0xFF8A8F99)
}

object ColorTokens {
    val AppTypography get() = app.ui.styles.AppTypography
    val textColor = AppTypography.textColor
}

val TitleColor = AppTypography.titleColor
