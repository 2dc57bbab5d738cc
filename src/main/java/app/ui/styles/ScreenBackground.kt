/*
 * Wraps a screen's content in a full-screen frame that paints a background, reserves a colored
 * strip the height of the status bar, sets the status bar icon style on the host window, and
 * applies a Material theme built from a tweaked light scheme. GradientScreen uses a vertical
 * gradient and can add navigation bar padding, while StatusBarBackground uses a flat fill. In
 * both, the content sits in a weighted Box below the spacer.
 */
package app.ui.styles

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.brivono.track.find.gps.composable.navigationBarPadding

object ScreenBackground {

    /**
     * Base for the color scheme that both wrappers copy, overriding primary and background on each
     * composition.
     */
    val lightScheme = lightColorScheme(
        primary = AppColors.primaryLight,
        secondary = AppColors.secondaryLight,
        tertiary = AppColors.tertiaryLight,
    )
    private val darkScheme = darkColorScheme(
        primary = AppColors.primaryDark,
        secondary = AppColors.secondaryDark,
        tertiary = AppColors.tertiaryDark,
    )




    /**
     * Lets callers write ScreenBackground { ... }, which goes through GradientScreen with
     * darkTheme left at true, so navigation bar padding is applied.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = GradientScreen(content = content)

    /**
     * darkTheme only decides the navigation bar padding; the theme passed to content is built from
     * lightScheme whatever its value.
     */
    @Composable
    fun GradientScreen(
        darkTheme: Boolean = true,
        content: @Composable () -> Unit
    ) {
        val colorScheme = lightScheme.copy(
            primary = Color(0xFF2E5EFF),
            background = Color(0xFFF5F8FA),
        )

        val view = LocalView.current
        // Skips the window work in the layout editor, where the view is not hosted by a real
        // Activity window.
        if (!view.isInEditMode) {
            // SideEffect runs after every successful composition, so the icon style is set again
            // on each recomposition.
            SideEffect {
                (view.context as? Activity)?.let { activity ->
                    val window = activity.window
                    WindowCompat.getInsetsController(window, view).apply {
                        // False asks for light status bar icons over a dark bar.
                        isAppearanceLightStatusBars = false
                    }
                }
            }
        }
        // ✅ Vertical gradient from light blue to off-white
        val gradientBrush = Brush.verticalGradient(
            colors = listOf(
                Color(0xFFC9E9FF),
                Color(0xFFF4F7F9)
            )
        )

        // ✅ Navigation bar padding only when the flag is set
        val backgroundModifier = Modifier.background(gradientBrush).let {
            // With darkTheme false the gradient goes under the navigation bar with no padding.
            if (darkTheme) it.navigationBarPadding() else it
        }
        Column(
            modifier = backgroundModifier,
            verticalArrangement = Arrangement.Top
        ) {
            // Height comes from the status bar inset, so content starts just below the system bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.statusBarColor)
                    .windowInsetsTopHeight(WindowInsets.statusBars)
            )

            // weight(1f) gives this Box the Column's height left after the spacer.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The theme wraps only content, not the spacer or background above it.
                MaterialTheme(
                    colorScheme = colorScheme,
                    typography = AppTypography.typography,
                    content = content
                )
            }
        }

    }


    /**
     * Same layout as GradientScreen, but with a flat background, dark status bar icons and no
     * navigation bar padding.
     */
    @Composable
    fun StatusBarBackground(
        content: @Composable () -> Unit
    ) {
        val colorScheme = lightScheme.copy(
            primary = Color(0xFF2E5EFF),
            background = Color(0xFFF5F8FA),
        )

        val view = LocalView.current
        if (!view.isInEditMode) {
            SideEffect {
                (view.context as? Activity)?.let { activity ->
                    val window = activity.window
                    WindowCompat.getInsetsController(window, view).apply {
                        // True asks for dark icons, which suit the near-white background here.
                        isAppearanceLightStatusBars = true
                    }
                }
            }
        }
        // A single solid color, not a gradient, despite the value's name.
        val gradientBrush = Modifier
            .background(Color(0xFFF9F9F9))

        Column(
            modifier = gradientBrush,
            verticalArrangement = Arrangement.Top
        ) {
            // Extra top padding in preview, where no real status bar inset exists
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.statusBarColor).statusBarsPadding()
                    .padding(top = if (LocalInspectionMode.current) 25.dp else 0.dp
                    )
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                MaterialTheme(
                    colorScheme = colorScheme,
                    typography = AppTypography.typography,
                    content = content
                )
            }
        }

    }




}
