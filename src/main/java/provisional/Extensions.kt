// Provisional (no area named): a spacer as tall as the status bar.
package extensions

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.ui.Modifier

@androidx.compose.runtime.Composable
fun Modifier.statusBarHeight(): Modifier = windowInsetsTopHeight(WindowInsets.statusBars)
