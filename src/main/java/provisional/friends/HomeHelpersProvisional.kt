// PROVISIONAL (friends area): minimal copies of the home area's click effect, dialogs and screen helpers.
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.commonClickEffect(enabled: Boolean, onClick: () -> Unit): Modifier = clickable(enabled = enabled, onClick = onClick)
