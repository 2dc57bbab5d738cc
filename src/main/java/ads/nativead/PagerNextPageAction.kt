/*
 * Moves a Compose pager forward one page per call, but when the next page would reach pageLimit it
 * instead shows an ad, if online and enabled, before the finishing callback. Being a no-argument
 * function, it can be passed directly as a click handler.
 */
package ads.nativead

import androidx.compose.foundation.pager.PagerState
import app.actions.ContextCallback
import app.home.ClickHandlerLambda
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.ellaria.protect.SwiftProtect
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerNextPageAction(
    val pagerState: PagerState,
    val pageLimit: Int,
    val activity: MainActivity2,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        val size = activity.dotSize
        val nextPage = pagerState.settledPage + 1
        // With pageLimit 3 and settled page 2, nextPage is 3, so the ad path runs instead of
        // scrolling.
        if (nextPage >= pageLimit) {
            val viewModel = activity.viewModel
            val adUnitId = SwiftProtect.decode("")
            val onAdFinished = ContextCallback(activity, 5)

            val weakActivity = WeakReference(activity)
            // When offline or the ad is disabled, onAdFinished runs at once, so the flow continues
            // without an ad.
            if (ConnectionChecker.isConnected(activity)) {
                if (!SwiftAdsControl.isAdEnabled(adUnitId)) {
                    onAdFinished()
                } else {
                    viewModel.isVisible.value = true
                    SwiftAdsControl.showAdOrContinue(
                        activity,
                        adUnitId,
                        ClickHandlerLambda(viewModel, 2, weakActivity, onAdFinished)
                    )
                }
            } else {
                onAdFinished()
            }
        } else {
            // The move to nextPage runs as a coroutine on the supplied scope.
            scope.launch(block = BottomCardNextPage(pagerState, nextPage))
        }
    }
}
