package com.brivono.track.find.gps.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

@Composable
fun SplashDialog(showSplash: Boolean, properties: DialogProperties = DialogProperties(), onDismissRequest: (() -> Unit)? = null) {
}
