// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package app.ui.styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val FieldTextColor = Color(0xCC000000)

object ColorTokens {
    val titleColor = Color(0xCC000000)
    val accentColorValue = Color(0xFF2E63E8)
}

@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

object ScreenBackground {
    @Composable
    fun GradientScreen(darkTheme: Boolean = true, content: @Composable () -> Unit) = AppTheme(content)
}
