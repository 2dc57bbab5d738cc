/*
 * Holds per-slot native ad state and the privacy page's view model. Their Compose states make any
 * screen that reads them recompose when they change.
 */
package ads.nativead

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.ellaria.tune.ads.NativeAdContent

/** One ad slot of the first-run pages: its native ad once loaded, and whether an ad is being shown. */
class AdState {
    /**
     * Null until the slot's native ad is delivered.
     */
    var renderer: NativeAdContent? = null
    var rendered = false
    var flags = 0L
    val isShowingAd = mutableStateOf(false)
}

/** The privacy page's state: the loading dialog while the consent step runs. */
class ContentViewModel : ViewModel() {
    val showSplash = mutableStateOf(false)
}
