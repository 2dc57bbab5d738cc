// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package com.brivono.track.find.gps.ads.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager

class AdState

class PageHolder

@Composable
fun rememberExpressAd(pos: String): AdState = AdState()

@Composable
fun ExpressAdWithDivider(activity: Activity, modifier: Modifier, ifc: AdState, manager: FragmentManager) {
}

@Composable
fun rememberNativeAd(adUnitId: String): PageHolder = PageHolder()

@Composable
fun NativeAdContent(holder: PageHolder, modifier: Modifier, fallback: @Composable () -> Unit) {
}

@Composable
fun NativeAdSmallLoading(modifier: Modifier = Modifier) {
}

@Composable
fun NativeDialogPage(adKey: String, onClose: () -> Unit = {}) {
}
