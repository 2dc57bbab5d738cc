package com.brivono.track.find.gps.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

fun Modifier.pressAlphaClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickable(enabled = enabled, onClick = onClick)

fun Modifier.composedClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

fun Modifier.navigationBarPadding(): Modifier = this

@Composable
fun CommonButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Box(modifier.clickable(onClick = onClick)) { Text(text) }
}
