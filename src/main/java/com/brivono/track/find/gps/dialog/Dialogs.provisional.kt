// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package com.brivono.track.find.gps.dialog

import androidx.compose.runtime.Composable

@Composable
fun LoadingDialog(show: Boolean) {
}

@Composable
fun LocationServiceDialog(enabled: Boolean) {
}
