package app.detail

import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.NativeAd

object FriendScreenLambdas {

    /**
     * Reused composable that renders just the native ad block.
     */
    val friendScreen: @Composable () -> Unit = {
        NativeAd()
    }


}
