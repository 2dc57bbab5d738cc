/*
 * Shows a scrolling screen of tappable shortcut cards with a small native ad between two card
 * grids. onCreate takes the user position from the cached LocationManager address, or starts
 * initLatLng in a coroutine when none is cached. It then records an analytics event, builds a
 * Route, hands it to ContentHost and logs through UnifiedConsentManager. The composables below
 * read the Route through localRoute and use its string as the ad unit. FeatureCard turns each
 * GradientItem into a card whose click runs a NearbySearchAction built with the card's resolved
 * title.
 */
package app.location.nearby

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.rememberNativeAd
import com.brivono.track.find.gps.ads.compose.ContentCallback
import com.brivono.track.find.gps.ads.nativeres.NativeLayoutStyle
import com.brivono.track.find.gps.manager.LocationManager
import com.ellaria.protect.SwiftProtect
import consent.UnifiedConsentManager
import alert.widget.IntentExtras
import app.compose.unit.LocalIndicationHolder
import kotlinx.coroutines.launch
import app.ui.styles.ColorTokens
import app.ui.styles.ScreenBackground.GradientScreen
import androidx.lifecycle.MutableLiveData
import com.brivono.track.find.gps.manager.AddressInfo

class LocationAdsActivity : FragmentActivity() {
    /**
     * Starts at (0, 0) and keeps that value until onCreate or setLocationCache replaces it, so
     * anything that reads it earlier gets the origin.
     */
    var userLatLng = LatLng(0.0, 0.0)

    /**
     * Being lazy, the intent extra is read only on first access, when the intent is already set; a
     * missing extra falls back to the decoded default, so the value is never null.
     */
    val lazyHolder = lazy { intent.getStringExtra(SwiftProtect.decode("")) ?: SwiftProtect.decode("") }

    /**
     * Created with no initial value, so its observers receive nothing until a value is set or
     * posted.
     */
    val observerManger = MutableLiveData<AddressInfo?>()

    fun setLocationCache(location: AddressInfo?) {
        // A null location leaves userLatLng unchanged; otherwise both coordinates are copied from
        // it.
        location?.let { userLatLng = LatLng(it.latitude, it.longitude) }
    }

    object Launcher {

        fun start(context: Context, route: String) {
            // The route is stored under the decoded key and the activity is started from whatever
            // context the caller passes.
            val intent = Intent(context, LocationAdsActivity::class.java).apply {
                putExtra(
                    SwiftProtect.decode(""),
                    route
                )
            }
            context.startActivity(intent)

        }

        /**
         * Wraps the string that ScrollContent passes to rememberNativeAd as the ad unit id.
         */
        data class Route(val route: String)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instance = LocationManager.getInstance()
        val addressInfo = instance.currentAddress

        // With no cached address, initLatLng runs in lifecycleScope, which is cancelled if the
        // activity is destroyed first; until it finishes, userLatLng keeps its initial value.
        if (addressInfo == null) {
            lifecycleScope.launch { initLatLng(instance) }
        } else {
            userLatLng =
                LatLng(addressInfo.latitude, addressInfo.longitude)
        }

        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)

        // The route used by the UI is the IntentExtras prefix joined to a fixed suffix; the extra
        // written by Launcher.start is not read here.
        val route = IntentExtras.getPrefix(this) + SwiftProtect.decode("")

        val routeData = Launcher.Route(route)
        // ContentHost gets both the Route and this activity.
        setContent {
            ContentHost(routeData, this)
        }
        UnifiedConsentManager.onInterAdLog(SwiftProtect.decode(""))
    }

    /**
     * A static composition local makes any change of the provided value recompose the whole
     * subtree under the provider. A composable with no provider above it reads the default Route
     * built here.
     */
    companion object {
        // Route of the screen, read by the composables below
        val localRoute =
            staticCompositionLocalOf { Launcher.Route(SwiftProtect.decode("")) }
    }

    /**
     * Previews the screen inside GradientScreen, with LocalIndication supplied by
     * LocalIndicationHolder; BackgroundColumnContent returns a composable that is invoked at once.
     */
    @Composable
    @Preview(showBackground = true, showSystemUi = false)
    fun PreviewContent() {
        GradientScreen {
            CompositionLocalProvider(LocalIndication provides LocalIndicationHolder) {
                BackgroundColumnContent(this@LocationAdsActivity)()
            }
        }
    }

    /**
     * Draws a single 16sp text line, centred vertically in a Row, in the shared text colour.
     */
    @Composable
    fun SectionTitle(title: String, modifier: Modifier) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {

            Text(
                text = title, style = TextStyle(fontSize = 16.sp),
                color = ColorTokens.TextColor
            )
        }
    }


    /**
     * FeatureCard draws only iconRes and brush; selectedIconRes is carried but not read anywhere
     * in this class.
     */
    data class GradientItem(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        @DrawableRes val selectedIconRes: Int,
        val brush: Brush
    )

    @Composable
    fun ScrollContent() {
        /**
         * The Column scrolls vertically, so each nested LazyVerticalGrid needs a fixed height; an
         * unbounded height in the same scroll direction makes Compose throw.
         */
        val scroll = rememberScrollState()
        val route = localRoute.current

        val nativeAdContent = rememberNativeAd(
            adUnitId = route.route,
            style = NativeLayoutStyle.SMALL_NATIVE
        )

        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scroll), verticalArrangement = Arrangement.Top
        ) {
            SectionTitle(
                stringResource(R.string.nz), modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp)
            )
            val featureItems = rememberFeatureItems()
            val moreItems = rememberMoreItems()

            // Each card is 80dp tall plus 7dp of padding above and below, so 94dp per row. The
            // three feature items fill two rows of two columns, 188dp, which matches this height.
            LazyVerticalGrid(
                modifier = Modifier
                    .padding(top = 7.dp)
                    .height(188.dp)
                    .padding(horizontal = 10.dp), columns = GridCells.Fixed(2)
            ) {
                items(featureItems) { item ->
                    FeatureCard(item)
                }
            }
            // With aspectRatio 3.5 the ad's height follows its width; at 360dp wide it is about
            // 103dp tall. ClipContentHolder.clipLambda is passed as the fallback.
            NativeAdContent(
                    nativeAdContent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 13.dp)
                        .aspectRatio(3.5f),
                    fallback = ClipContentHolder.clipLambda
                )
            SectionTitle(
                stringResource(R.string.ny), modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp)
            )
            // The four further items also make two rows, 188dp, so inside this 184dp grid the last
            // 4dp are reached by the grid's own scrolling.
            LazyVerticalGrid(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .height(184.dp)
                    .padding(horizontal = 10.dp),
                columns = GridCells.Fixed(2)
            ) {
                items(moreItems) { item ->
                    FeatureCard(item)
                }
            }

            Spacer(modifier = Modifier.height(18.dp))
        }
    }

    /**
     * Lays out a 48dp row with a clickable image and a title.
     */
    @Composable
    fun ActionRow() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.t3), contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(
                        onClick = remember(this@LocationAdsActivity) {
                            ContentCallback(this@LocationAdsActivity, action = 3)
                        }
                    ))
            Text(
                text = stringResource(R.string.o7), style = MaterialTheme.typography.titleMedium,
                color = ColorTokens.TextColor,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }

    @Composable
    private fun rememberMoreItems(): List<GradientItem> {
        val lifeCycle = LocalLifecycleOwner.current
        return remember(lifeCycle) {
            arrayListOf(
                GradientItem(
                    titleRes = R.string.o4,
                    iconRes = R.drawable.vd,
                    selectedIconRes = R.drawable.vj,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                ),
                GradientItem(
                    titleRes = R.string.o3,
                    iconRes = R.drawable.vc,
                    selectedIconRes = R.drawable.vi,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                ),
                GradientItem(
                    titleRes = R.string.o0,
                    iconRes = R.drawable.v_,
                    selectedIconRes = R.drawable.vf,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                ),
                GradientItem(
                    titleRes = R.string.o6,
                    iconRes = R.drawable.vm,
                    selectedIconRes = R.drawable.vl,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                ),
            )
        }
    }

    @Composable
    fun FeatureCard(item: GradientItem) {
        // The title is resolved to text first, because NearbySearchAction receives the localised
        // string rather than the resource id.
        val stringResource = stringResource(item.titleRes)
        // clip comes before background and clickable, so both the fill and the click ripple follow
        // the 20dp rounded corners.
        Row(
            Modifier
                .padding(horizontal = 6.dp, vertical = 7.dp)
                .height(80.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(brush = item.brush)
                .clickable(
                    onClick = remember(this@LocationAdsActivity, stringResource) {
                        NearbySearchAction(this@LocationAdsActivity, stringResource)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the icon box leaves over, which pushes the
            // icon to the end of the card.
            Text(
                stringResource(item.titleRes),
                modifier = Modifier
                    .padding(start = 16.dp, end = 6.dp)
                    .weight(1f),
                style = TextStyle(
                    color = ColorTokens.TextColor,
                    fontSize = 14.sp, fontWeight = FontWeight.Medium
                ),
            )
            // fillMaxHeight lets the Box span the card's 80dp, so Alignment.Center centres the
            // 40dp icon vertically.
            Box(Modifier.fillMaxHeight().padding(end = 20.dp)) {
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }

    @Composable
    private fun rememberFeatureItems(): List<GradientItem> {
        val lifeCycle = LocalLifecycleOwner.current
        return remember(lifeCycle) {
            arrayListOf(
                GradientItem(
                    titleRes = R.string.o1,
                    iconRes = R.drawable.va,
                    selectedIconRes = R.drawable.vg,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                ),
                GradientItem(
                    titleRes = R.string.o5,
                    iconRes = R.drawable.ve,
                    selectedIconRes = R.drawable.vk,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                ),
                GradientItem(
                    titleRes = R.string.o2,
                    iconRes = R.drawable.vb,
                    selectedIconRes = R.drawable.vh,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xE0FFFFFF),
                            Color(0xE0FFFFFF)
                        )
                    )
                )
            )

        }
    }
}
