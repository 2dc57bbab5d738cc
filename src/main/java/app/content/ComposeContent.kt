/*
 * Exposes a composable lambda that calls rememberNativeAd with an ad unit id from
 * SwiftProtect.decode.
 */
package app.content

import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.rememberNativeAd
import com.ellaria.protect.SwiftProtect

object ComposeContent {
    val composableContent: @Composable () -> Unit = {
        rememberNativeAd(adUnitId = SwiftProtect.decode(""))
    }
}
