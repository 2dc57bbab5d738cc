package com.brivono.track.find.gps.ads.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brivono.track.find.gps.ads.nativeres.NativeLayoutStyle

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class PageHolder

class AdState {
    var flags = 0L
    val isShowingAd = mutableStateOf(false)
}

@Composable
fun rememberNativeAd(
    context: Context = LocalContext.current,
    adUnitId: String,
    key: String? = null,
    style: NativeLayoutStyle = NativeLayoutStyle.SMALL_NATIVE
): PageHolder = PageHolder()

@Composable
fun rememberNativeAdWithHolder(adUnitId: String, holder: Any): PageHolder = PageHolder()

@Composable
fun NativeAdContent(holder: PageHolder, modifier: Modifier, fallback: @Composable () -> Unit) {}

@Composable
fun NativeDialogPage(adKey: String, onClose: () -> Unit) {}
