// Provisional (ads area).
package com.brivono.track.find.gps.ads.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import adconfig.NativeAdConfig

class AdState {
    fun isClosed() = true
}

class PageHolder {
    fun isEmpty() = true
}

@Composable
fun rememberExpressAd(posId: String): AdState = AdState()

@Composable
fun ExpressAdWithDivider(activity: Activity, modifier: Modifier, ifc: AdState, manager: FragmentManager) {}

@Composable
fun rememberNativeAdWithHolder(adUnitId: String, holder: NativeAdConfig): PageHolder = PageHolder()

@Composable
fun NativeAdContent(holder: PageHolder, modifier: Modifier, fallback: @Composable () -> Unit) {}

@Composable
fun NativeAdTemplate(holder: PageHolder) {}

@Composable
fun NativeAdPlaceholder(holder: Any?) {}

@Composable
fun NativeDialogPage(adUnitId: String) {}
