// Provisional (home area).
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.commonClickEffect(enabled: Boolean, onClick: () -> Unit): Modifier = clickable(enabled) { onClick() }
