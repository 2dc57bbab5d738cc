// PROVISIONAL (friends area): minimal copies of the ads area's native-ad composables; like every ad stand-in they answer "no fill".
package com.brivono.track.find.gps.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class PageHolder

@Composable
fun rememberNativeAd(adUnitId: String): PageHolder = remember(adUnitId) { PageHolder() }

@Composable
fun NativeAdContent(holder: PageHolder, modifier: Modifier, fallback: @Composable () -> Unit) {}

@Composable
fun NativeDialogPage(placement: String) {}

@Composable
fun Modifier.clipContent() {}
