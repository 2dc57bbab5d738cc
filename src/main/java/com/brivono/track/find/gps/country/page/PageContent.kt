/*
 * Holds one shared composable lambda that draws the small native-ad loading placeholder.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.NativeAdSmallLoading

internal object PageContent {
    internal val pageContent: @Composable () -> Unit = {
        NativeAdSmallLoading()
    }
}
