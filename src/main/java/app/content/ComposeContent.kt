package app.content

import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.rememberNativeAd

object ComposeContent {
    val composableContent: @Composable () -> Unit = {
        rememberNativeAd()
    }
}
