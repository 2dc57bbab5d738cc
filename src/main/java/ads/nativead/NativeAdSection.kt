/*
 * Requests a native ad and shows it in a banner slot, with a looping Lottie placeholder until an
 * ad view can be built. AdContent starts a load through SwiftAdsControl when the host is a
 * MainActivity, passing this section inside a ChainConstraint, then renders WelcomeScreen.
 * AdBanner reads adStates under the same decoded ID. Because adStates is a SnapshotStateMap,
 * writing an entry for that key recomposes the banner.
 */
package ads.nativead

import app.actions.ChainConstraint
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.ads.compose.NativeAdViewHost
import com.brivono.track.find.gps.composable.navigationBarPadding
import com.ellaria.protect.SwiftProtect
import app.compose.unit.LocalIndicationHolder
import nativeads.DefaultNativeAdExtras

class NativeAdSection {

    /**
     * Used as the width-to-height ratio of the banner box, so a 360dp-wide slot gets 144dp of
     * content height.
     */
    val bannerHeight = 2.5f

    val adStates = SnapshotStateMap<String, AdState>()

    @Composable
    @Preview
    fun AdContent(appState: AppState) {
        // The safe cast gives null under any other activity, such as in a preview. The load is
        // then skipped, but WelcomeScreen is still shown with a null activity.
        val activity = LocalActivity.current as? MainActivity
        // The same literal is decoded in AdBanner, so both methods use one key into adStates.
        val nativeId = SwiftProtect.decode("\ufff1\ufff1\ufffb\uffbf\uffcc\ufff7\uffe9\ufff7\uffef\ufff3\uffcf\uffe1\uffb0\uffec\uffe8\uffad\uffc3\ufffa\uffb0\uffed\uffff\uffe7\ufffe\uff8e\ufffd\ufff7\ufffc\uffee\ufff5\uffe1\uffa2")

        if (activity != null) {
            SwiftAdsControl.loadNativeAd(activity, nativeId, DefaultNativeAdExtras(), ChainConstraint(1, this, nativeId))
        }

        CompositionLocalProvider(
            LocalIndication provides LocalIndicationHolder
        ) {
            WelcomeScreen(activity, this, appState)
        }
    }

    /*  ============================================================================================================
     *   AdBanner
     * ============================================================================================================  */
    @Composable
    fun AdBanner() {
        val nativeId = SwiftProtect.decode("\ufff1\ufff1\ufffb\uffbf\uffcc\ufff7\uffe9\ufff7\uffef\ufff3\uffcf\uffe1\uffb0\uffec\uffe8\uffad\uffc3\ufffa\uffb0\uffed\uffff\uffe7\ufffe\uff8e\ufffd\ufff7\ufffc\uffee\ufff5\uffe1\uffa2")
        val adState = adStates[nativeId]

        // When the ad is disabled, nothing is emitted and the slot takes no space.
        if (SwiftAdsControl.isAdEnabled(nativeId)) {

            // The top padding sits outside the white background. Navigation-bar padding sits
            // inside it, so the white also fills behind the bar inset, and the aspect ratio
            // applies only to the area above it.
            val boxModifier = Modifier
                .padding(top = 12.dp)
                .background(Color.White)
                .navigationBarPadding()
                .fillMaxWidth()
                .aspectRatio(bannerHeight)

            if (adState == null) {
                Box(modifier = boxModifier, contentAlignment = Alignment.BottomCenter) {
                    LoadingAnimation()
                }
            } else {
                Box(modifier = boxModifier, contentAlignment = Alignment.BottomCenter) {
                    // createView is called on each recomposition of this box. A missing renderer
                    // or a null view falls back to the placeholder.
                    val view = adState.renderer?.createView()
                    if (view != null) {
                        // Marks the state as shown during composition, before the host view is
                        // attached.
                        adState.rendered = true
                        NativeAdViewHost(view)
                    } else {
                        // No ad view yet, keep showing the placeholder
                        LoadingAnimation()
                    }
                }
            }
        }
    }

    @Preview(showBackground = true)
    @Composable
    fun LoadingAnimation() {
        // The clip keeps the stretched animation inside the banner box.
        Box(Modifier.fillMaxSize().clipToBounds(), contentAlignment = Alignment.BottomCenter) {

            // The composition stays null until the raw resource loads, and until then
            // LottieAnimation draws nothing.
            val loadingAnim by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ad_native_language_loading))
            LottieAnimation(
                composition = loadingAnim,
                modifier = Modifier.fillMaxSize(),
                isPlaying = true,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
