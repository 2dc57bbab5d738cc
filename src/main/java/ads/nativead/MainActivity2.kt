/*
 * Shows a three-page guide pager in Compose, laid over a full-screen background image, with a
 * title, a gradient button and a canvas page indicator at the bottom. onCreate sets up screen and
 * connection helpers and installs the tree through MainContent, which supplies an indication and
 * then calls Content through MainContentLambda. Content owns the page list and one PagerState, and
 * PageContent, PageIndicator and the button action all read that same state. ContentEffect
 * collects page changes and logs an analytics event for each page, reading the source tag that
 * onCreate writes into the activity's view model at the moment each event is sent.
 */
package ads.nativead

import alert.widget.IntentExtras
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.AnalyticsTracker
import app.dispatch.ResourceProvider
import app.compose.unit.LocalIndicationHolder
import helpers.dpToPx
import app.ui.styles.AppTypography
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.dialog.SplashDialog
import com.brivono.track.find.gps.utils.ScreenUtils
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.ellaria.protect.SwiftProtect
import androidx.compose.runtime.snapshotFlow

class MainActivity2 : ComponentActivity() {

    /**
     * One entry per pager page: a drawable id and the string id used for its title.
     */
    data class PageItem(val iconRes: Int, @StringRes val stringRes: Int)


    /**
     * Inside PageIndicator a local named dotSize hides this property.
     */
    val dotSize by lazy(ResourceProvider(18))

    /**
     * Activity-scoped instance; viewModel<PagerViewModel>() inside Content resolves to this same
     * object, because the composition's owner is this activity.
     */
    val viewModel: PagerViewModel by viewModels()

    @Composable
    fun Content() {

        val currentLifecycleOwner = LocalLifecycleOwner.current

        /**
         * Remembered per lifecycle owner, so a new owner rebuilds the list. The list order is the
         * pager order, and the pager's page count reads this list's size.
         */
        val pages = remember(key1 = currentLifecycleOwner, calculation = {
            mutableStateListOf(
                PageItem(R.drawable.tt, R.string.gi),
                PageItem(R.drawable.tu, R.string.gj),
                PageItem(R.drawable.tw, R.string.gk)
            )
        })

        /**
         * A local named after the class; it is the same instance as the viewModel property.
         */
        val PagerViewModel = viewModel<PagerViewModel>()

        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(id = R.drawable.tv),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Starts on page 0 with no offset; the count lambda gives 3 for the list above.
            val currentPage = rememberPagerState(
                initialPage = 0,
                initialPageOffsetFraction = 0f
            ) {
                pages.size
            }
            // reading the current page subscribes this scope to page changes
            currentPage.currentPage

            // Keyed on the PagerState object rather than on the page, so a single collector runs
            // for the life of this state instead of restarting on every swipe.
            LaunchedEffect(currentPage) {
                ContentEffect(currentPage, this@MainActivity2)
            }
            // Each page's visuals come from PagerImageContent, which is given the whole list and
            // the page index.
            HorizontalPager(
                state = currentPage, modifier = Modifier
            ) { page ->
                PagerImageContent(pages)(this, page)
            }
            // currentPage stays within 0 until pages.size, because the pager count is pages.size,
            // so this index is in range for the three entries.
            PageContent(currentPage, pages[currentPage.currentPage], pages.size)
            // remember without a key keeps the first state object it gets; reading .value here
            // re-runs this scope when the dialog flag changes.
            val dialogState = remember { PagerViewModel.isVisible }.value
            SplashDialog(dialogState)
        }

    }

    @Composable
    fun BoxScope.PageContent(
        currentPage: PagerState,
        pageItem: PageItem,
        pagesSize: Int
    ) {
        // Aligned to the bottom of the enclosing Box, so it is drawn on top of the image and the
        // pager.
        Column(
            Modifier
                .padding(bottom = 30.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Text(
                text = stringResource(pageItem.stringRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = AppTypography.titleColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                )
            )
            // Tied to this composition; coroutines that the button action starts in it are
            // cancelled when PageContent leaves the composition.
            val coroutineScope = rememberCoroutineScope()
            // Padding is applied before the click effect and the background, so the 40dp side
            // margins are neither clickable nor filled by the gradient.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(start = 40.dp, top = 16.dp, end = 40.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .commonClickEffect(
                        enabled = true,
                        onClick = PagerNextPageAction(
                            currentPage,
                            pagesSize,
                            this@MainActivity2,
                            coroutineScope
                        )
                    )
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFF0FC1FF),
                                Color(0xFF0326FA),
                            )
                        ), shape = RoundedCornerShape(22.dp)
                    )
            ) {
                Text(
                    text = stringResource(R.string.fu),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium
                    )
                )
            }
            // Receives the same PagerState as the button, so the indicator follows both swipes and
            // button presses.
            PageIndicator(
                Modifier
                    .padding(top = 14.dp)
                    .align(Alignment.CenterHorizontally),
                currentPage,
                pagesSize
            )
        }
    }

    @Composable
    fun PageIndicator(modifier: Modifier, currentPage: PagerState, pagesSize: Int) {
        // These sizes are turned into pixels here because Canvas drawing works in pixels;
        // RouteSegment receives them together with the pager state and the page count.
        val dotSize = dpToPx(8.dp)
        val dotHeight = dpToPx(6.dp)
        val dotGap = dpToPx(6.dp)
        val dotWidth = dpToPx(26.dp)
        val dotRadius = CornerRadius(dpToPx(6.dp))
        val moduleModifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
        val context = this@MainActivity2
        Box(contentAlignment = Alignment.TopCenter, modifier = moduleModifier) {
            // Fixed at 44dp wide; whatever RouteSegment draws has to fit within that width.
            Canvas(
                modifier = Modifier.width(44.dp),
                onDraw = RouteSegment(
                    pagesSize,
                    currentPage,
                    dotWidth,
                    dotHeight,
                    context,
                    dotGap,
                    dotRadius,
                    dotSize
                )
            )
        }
    }

    @Composable
    fun MainContent() {
        // Composables below this point that read LocalIndication get LocalIndicationHolder.
        CompositionLocalProvider(LocalIndication provides LocalIndicationHolder) {
            // this is the activity, because the provider's content lambda has no receiver.
            MainContentLambda(this)()
        }
    }


    /**
     * ScreenUtils is set up before setContent, so it is already configured when the UI is first
     * composed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        ConnectionChecker.register(this, true)
        setContent { MainContent() }
        // The back callback is registered as enabled, so it takes back presses ahead of the
        // default handling.
        onBackPressedDispatcher.addCallback(BackPressCallback(true))
        (IntentExtras.getPrefix(this) + SwiftProtect.decode("")).also {
            viewModel.apply { sourceTag.value = it }
        }

        // Sends a second analytics event with no parameters, after the source tag has been stored.
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
    }
}

/**
 * Wraps the activity so that Content can be passed around and called as a composable object.
 */
class MainContentLambda(private val activity: MainActivity2) {
    @Composable
    operator fun invoke() = activity.Content()
}

/** Logs each guide page as it is shown. */
suspend fun ContentEffect(pagerState: PagerState, activity: MainActivity2) {
    // snapshotFlow emits the current page first and then each distinct change, and collect
    // suspends until the LaunchedEffect is cancelled. For example, swiping 0→1→2 and back to 1
    // logs pages 0, 1, 2 and 1, each sent with the current source tag.
    snapshotFlow { pagerState.currentPage }.collect { page ->
        AnalyticsTracker.getInstance().trackEvent("guide_page_show", mapOf<String, Any>("page" to page, "source" to activity.viewModel.sourceTag.value))
    }
}
