// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.composable

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.pressAlphaClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickable(enabled = enabled, onClick = onClick)

@androidx.compose.runtime.Composable
fun markerBadge() {}
