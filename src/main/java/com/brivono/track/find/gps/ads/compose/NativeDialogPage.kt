/*
 * Composes nothing until every check passes: the ad switch for the key is on, the ad is loaded,
 * and the local visible flag is still true. Only then is the ad shown in a Dialog whose dismiss
 * action is a VisibilityStateAction built from onClose and that flag.
 */
package com.brivono.track.find.gps.ads.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.brivono.track.find.gps.ads.SwiftAdsControl

/**
 * The scene's native ad in a dialog once it loads; closing the dialog calls [onClose]. A scene whose
 * ad is off or fails to load shows nothing and ends there (Home's close action would ask again).
 */
@Composable
fun NativeDialogPage(adKey: String, onClose: () -> Unit = {}) {
    if (!SwiftAdsControl.isAdEnabled(adKey)) return
    val ad = rememberNativeAd(adUnitId = adKey)
    if (ad.isFailed() || ad.isEmpty()) return
    // Keyed on the ad, so a different ad starts visible again; the same state object goes to
    // VisibilityStateAction below.
    val visible = remember(ad) { mutableStateOf(true) }
    if (!visible.value) return
    Dialog(onDismissRequest = remember(ad) { VisibilityStateAction(onClose, visible) }) {
        NativeAdContent(ad, Modifier.fillMaxWidth()) {}
    }
}
