/*
 * Composes each pager page as a width-filling image with a floating island from ComposeHostSetup
 * on top, lifted above the ad area when the placement's ad is enabled. Page 1 also gets an extra
 * full-size layer from setupPage.
 */
package ads.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivono.track.find.gps.ads.SwiftAdsControl
import kotlinx.coroutines.CoroutineScope

class PagerPageContent(
    private val images: SnapshotStateList<ComposeHostSetup.ImageItem>,
    private val adPlacement: String,
    private val hostSetup: ComposeHostSetup,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) {
    @Composable operator fun invoke(pagerScope: PagerScope, page: Int) {
        Box(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Main image
                Image(painter = painterResource(id = images[page].iconRes), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)

                // Floating island is lifted by 42% of the screen width when ads are enabled for this placement
                var islandModifier = Modifier.fillMaxWidth()
                // With an empty placement the ad lookup is skipped and the island keeps no bottom
                // padding.
                if (adPlacement.isNotEmpty()) {
                    if (SwiftAdsControl.isAdEnabled(adPlacement)) {
                        // Example: a 400 dp wide screen gives 400 × 0.42 = 168 dp of bottom
                        // padding.
                        val adHeight = LocalConfiguration.current.screenWidthDp.dp * 0.42f
                        islandModifier = islandModifier.padding(bottom = adHeight)
                    }
                }
                // Reads currentPage, not page, so every composed page feeds the island the settled
                // page's image; currentPage must index images.
                val currentImage = images[pagerState.currentPage]
                hostSetup.FloatingIsland(this, islandModifier, pagerState, currentImage, images.size, null, scope)
            }
            if (page == 1) {
                // Drawn after the first Box, so it layers above image and island; the time passed
                // is read anew on each recomposition.
                Box(modifier = Modifier.fillMaxSize()) { hostSetup.setupPage(System.currentTimeMillis(), pagerState) }
            }
        }
    }
}
