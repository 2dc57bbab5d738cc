/*
 * Colour and text constants kept in objects and top-level values, plus AppTheme, which places
 * content inside ScreenBackground.GradientScreen. Many names are aliases: ColorTokens and the
 * top-level vals copy AppTypography colours, which in turn point at AppColors or literals. To
 * change a colour everywhere, change it at its source in AppColors or AppTypography. The copies
 * are plain vals, so they hold whatever the source held when they were first read.
 */
package app.ui.styles

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/** The app's palette: the colours its screens name. */
object AppColors {
    val primaryLight = Color(0xFF2E5EFF)
    val secondaryLight = Color(0xFF39A6FB)
    val tertiaryLight = Color(0xFF0028FF)
    val primaryDark = Color(0xFF5B82FF)
    val secondaryDark = Color(0xFF6BBDFC)
    val tertiaryDark = Color(0xFF4D66FF)
    val statusBarColor = Color.Transparent
}

/** Text colours and the Material typography. */
object AppTypography {
    /**
     * The default Material typography, with no overrides.
     */
    val typography = Typography()
    val titleColor = Color(0xFF1A1A1A)
    val headerTextColor = Color(0xFF1A1A1A)
    val labelColor = Color(0xFF1A1A1A)
    val textColor = Color(0xFF333333)
    val bodyColor = Color(0xFF333333)
    val subtitleColor = Color(0xFF8A8F99)
    val captionColor = Color(0xCCFFFFFF)
    val dividerColor = Color(0xFFE5E5E5)
    val selectedColor = AppColors.primaryLight
    val unselectedColor = Color(0xFF8A8F99)
}

object ColorTokens {
    /**
     * Getters return the objects themselves, so ColorTokens.AppTypography.titleColor reads the
     * same value as AppTypography.titleColor.
     */
    val AppTypography get() = app.ui.styles.AppTypography
    val ScreenBackground get() = app.ui.styles.ScreenBackground
    val titleColor = AppTypography.titleColor
    val subtitleColor = AppTypography.subtitleColor
    val textColor = AppTypography.textColor
    /**
     * JvmName renames the Java getter, since TextColor and textColor would otherwise both compile
     * to getTextColor.
     */
    @get:JvmName("getTextColorToken")
    val TextColor = AppTypography.textColor
    val PrimaryText = AppTypography.titleColor
    val cardText = AppTypography.textColor
    val accentColorValue = AppColors.primaryLight
}

object PaletteColors {
    val hintText = Color(0xFF999999)
}

object TextStyles {
    /**
     * merge lets the given style's set fields win, so a style with its own platformStyle replaces
     * the includeFontPadding = false default.
     */
    fun withDefaults(style: TextStyle): TextStyle =
        TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)).merge(style)
}

/**
 * Same JvmName rename as in ColorTokens, avoiding a getTextColor clash with the top-level
 * textColor below.
 */
@get:JvmName("getTextColorToken")
val TextColor = AppTypography.textColor
val textColor = AppTypography.textColor
val TitleColor = AppTypography.titleColor
val TitleTextColor = AppTypography.titleColor
val DetailTextColor = AppTypography.textColor
val FieldTextColor = AppTypography.textColor
val hintColor = PaletteColors.hintText

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    ScreenBackground.GradientScreen(content = content)
}
