// PROVISIONAL (friends area): minimal copies of the home area's theme and helpers that the friends screens call.
package app.ui.styles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object ScreenBackground {
    @Composable
    fun GradientScreen(darkTheme: Boolean = true, content: @Composable () -> Unit) {
        Column(
            Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFFC9E9FF), Color(0xFFF4F7F9)))),
            verticalArrangement = Arrangement.Top
        ) { content() }
    }
}

object ColorTokens {
    val PrimaryText = Color(0xE6000000)
}

object TextStyles {
    fun withDefaults(style: TextStyle) = style
}

object AppTypography {
    val labelColor = Color(0xCC000000)
}

object PaletteColors {
    val hintText = Color(0x66000000)
}

val DetailTextColor = Color(0xCC000000)
val TitleTextColor = Color(0xE6000000)
val TextColor = Color(0xCC000000)

@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
