/*
 * Holds a reusable composable lambda that remembers a native ad and renders it with a default
 * Modifier and an empty trailing lambda.
 */
package app.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.rememberNativeAd
import com.ellaria.protect.SwiftProtect

object FriendScreenLambdas {

    val friendScreen: @Composable () -> Unit = {
        NativeAdContent(rememberNativeAd(adUnitId = SwiftProtect.decode("")), Modifier, {})
    }


}
