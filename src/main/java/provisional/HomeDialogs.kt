// Provisional (home area).
package com.brivono.track.find.gps.dialog

import androidx.compose.runtime.Composable

@Composable
fun LoadingDialog(show: Boolean) {}

@Composable
fun SplashDialog(show: Boolean, onDismiss: () -> Unit) {}
