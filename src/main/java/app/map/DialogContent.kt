/*
 * Shows a traffic map screen built entirely with Compose inside a FragmentActivity. onCreate sets
 * Content, which exposes the activity's support fragment manager through LocalFragmentManager and
 * then draws Root. Root places six children in a ConstraintLayout, linking each one to the
 * constraint set from rootConstraints through a layoutId string field. Every child of Root takes a
 * LocationViewModel from viewModel(), which inside one activity resolves to the same instance, so
 * the map, ad banner, zoom bar and icon button all read and drive shared state. The map follows
 * routeState and the ad banner follows queryState.
 */
package app.map

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.map.FragmentLocals.LocalFragmentManager
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.ExpressAdWithDivider
import com.brivono.track.find.gps.ads.compose.rememberExpressAd
import com.brivono.track.find.gps.country.page.MarkerContent
import com.ellaria.protect.SwiftProtect
import app.ui.styles.ColorTokens
import app.ui.styles.AppTypography

/**
 * Hosts the screen and holds the layout id strings that Root and the constraint builders share.
 */
class TrafficOverlay : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent runs after super.onCreate, so the activity's state is restored before any
        // composable first reads a view model.
        setContent { Content() }
    }

    @Composable
    fun Content() {
        // AdBanner reads LocalFragmentManager.current, so it only gets this activity's manager
        // when it is drawn under this provider.
        CompositionLocalProvider(LocalFragmentManager provides supportFragmentManager) {
            Root()
        }
    }

    @Composable
    fun StatusRow(modifier: Modifier, location: LocationViewModel = viewModel()) {
        // Modifier order matters here: the outer 45dp padding insets the card from the screen
        // edges before the shadow and white rounded background are drawn, and the inner padding
        // after them keeps the labels off the card's edges.
        Row(
            modifier = modifier
                .padding(horizontal = 45.dp, vertical = 0.dp)
                .fillMaxWidth()
                .shadow(8.dp, RoundedCornerShape(12.dp), spotColor = Color(0x19000435))
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.er),
                color = AppTypography.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
            // weight(1f) gives the legend bar all the width the two labels leave over.
            ColorLegendBar(
                Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .height(10.dp)
                    .weight(1f)
            )
            Text(
                text = stringResource(R.string.rw),
                color = AppTypography.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        }
    }

    /**
     * Each id field is decoded once, as a field initializer, when the activity object is built,
     * which is before onCreate and before any composable reads it.
     */
    val mapTitleId = SwiftProtect.decode("")

    @Composable
    fun Root() {
        ConstraintLayout(
            constraintSet = ConstraintSet {
                // The set built here positions every child below by matching its layoutId.
                rootConstraints(this@TrafficOverlay)
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // Children are placed by the id they carry, not by their own names: the map uses
            // iconId, the status row uses colorBarId, the icon button uses backButtonId and the
            // zoom bar uses iconRowId, so changing an id field moves whichever child uses it.
            AdBanner(Modifier.layoutId(mapTitleId))
            BackButtonRow(Modifier.layoutId(backRowId))
            TrafficFlowMap(Modifier.layoutId(iconId))
            StatusRow(Modifier.layoutId(colorBarId))
            IconButtons(Modifier.layoutId(backButtonId))
            ZoomBar(Modifier.layoutId(iconRowId))
        }
    }

    val backRowId = SwiftProtect.decode("")

    @Composable
    fun BackButtonRow(modifier: Modifier, location: LocationViewModel = viewModel()) {
        val context = LocalContext.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(8.dp))
            // indication = null removes the ripple on tap, and remember keeps one interaction
            // source across recompositions.
            Image(
                painter = painterResource(R.drawable.t4),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            context.backClick()
                        })
            )
            Spacer(Modifier.width(4.dp))
            // weight(1f) lets the title take the remaining width, so the 15dp spacer stays at the
            // right edge.
            Text(
                text = stringResource(R.string.sr),
                modifier = Modifier.weight(1f),
                color = AppTypography.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )

            Spacer(Modifier.width(15.dp))
        }
    }

    val iconId = SwiftProtect.decode("")

    @Composable
    fun TrafficFlowMap(modifier: Modifier, location: LocationViewModel = viewModel()) {
        val uiSetting = remember {
            mutableStateOf(MapUiSettings(zoomControlsEnabled = false))
        }
        val property = remember {
            mutableStateOf(MapProperties(isTrafficEnabled = true, mapType = MapType.NORMAL))
        }
        // remember keeps the state object itself, not a snapshot of its value, so every later read
        // of info.value sees the current route.
        val info = remember {
            location.routeState
        }
        // This initializer runs only when the camera state is first created, so any later camera
        // moves must come from the effects below.
        val cameraPositionState: CameraPositionState = rememberCameraPositionState {
            trafficFlowCamera(location, info)
        }
        // Only the first route position is used here, because rememberMarkerState ignores a
        // changed position argument on recomposition.
        val markerState: MarkerState = rememberMarkerState(position = info.value.latLng)
        // The cast holds because setContent is called on this FragmentActivity.
        val activity = LocalContext.current as FragmentActivity
        // Keyed on the route value: when routeState holds a new, unequal value, the running
        // trafficFlowInit coroutine is cancelled and started again with the new route.
        LaunchedEffect(info.value) {
            trafficFlowInit(cameraPositionState, markerState, info)
        }
        // The Unit key runs the query once while the map stays in composition; it runs again only
        // if the map leaves and then re-enters.
        LaunchedEffect(Unit) {
            trafficFlowQuery(location, cameraPositionState, activity)
        }
        Box(
            modifier = modifier
                .fillMaxSize()
        ) {
            // Nothing here writes to these states, so the traffic layer stays on and the zoom
            // controls stay hidden.
            GoogleMap(
                modifier = Modifier, cameraPositionState = cameraPositionState,
                properties = property.value, uiSettings = uiSetting.value
            ) {
                // MarkerContent returns a composable that is called at once, inside the map's
                // content scope.
                MarkerContent(markerState, this@TrafficOverlay, 1)()
            }
        }
    }

    val backButtonId = SwiftProtect.decode("")

    @Composable
    fun ZoomBar(modifier: Modifier, location: LocationViewModel = viewModel()) {
        rememberCoroutineScope()
        ConstraintLayout(
            modifier = modifier
        ) {
            // Builds the zoom bar's children inside this ConstraintLayout's scope, using the
            // shared view model.
            zoomBarConstraints(location)
        }
    }

    val iconRowId = SwiftProtect.decode("")

    @Composable
    fun TrafficFlowMarket(modifier: Modifier = Modifier) {
        ConstraintLayout(
            modifier = modifier
        ) {
            trafficFlowMarketConstraints()
        }
    }

    /**
     * 状态栏颜色条
     */
    val colorBarId = SwiftProtect.decode("")

    /**
     * The four segments share the width equally after three 2dp gaps: a 206dp bar gives 206 - 6 =
     * 200dp, so each segment is 50dp wide. Only the outer corners of the first and last segments
     * are rounded.
     */
    @Composable
    fun ColorLegendBar(modifier: Modifier) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // 第一段：绿色
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color(0xFF16E098),
                        RoundedCornerShape(6.dp, 0.dp, 0.dp, 6.dp)
                    )
            )
            Spacer(Modifier.width(2.dp))

            // 第二段：黄色
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color(0xFFFFCF43),
                    )
            )
            Spacer(Modifier.width(2.dp))

            // 第三段：橙色
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color(0xFFF24E42),
                    )
            )
            Spacer(Modifier.width(2.dp))

            // 第四段：红色
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        Color(0xFF8F1715),
                        RoundedCornerShape(0.dp, 6.dp, 6.dp, 0.dp)
                    )
            )
        }
    }

    /**
     * 广告条
     */

    @Composable
    fun AdBanner(modifier: Modifier, location: LocationViewModel = viewModel()) {
        // activity stays null when the context is not an Activity, and then no ad is drawn.
        val activity = if (LocalContext.current is Activity) LocalContext.current as Activity else null
        val state = remember {
            location.queryState
        }
        // TextUtils.isEmpty is true for both null and "", so the banner returns before it creates
        // any ad state. When queryState later holds text, recomposition reaches rememberExpressAd
        // with that value.
        if (TextUtils.isEmpty(state.value)) {
            return
        }
        val manager = LocalFragmentManager.current
        val adState = rememberExpressAd(pos = state.value)
        activity?.let {
            ExpressAdWithDivider(activity = it, modifier, adState, manager)
        }
    }

    @Composable
    fun IconButtons(modifier: Modifier, location: LocationViewModel = viewModel()) {
        // The whole 52dp box takes the tap and passes it to onIconButtonClick.
        Box(modifier = modifier
            .size(52.dp)
            .clickable(onClick = {
                location.onIconButtonClick()
            })) {
            Image(painterResource(R.drawable.yl), null, modifier = modifier)
            Image(painterResource(R.drawable.zq), null, modifier = modifier)
        }
    }

    @Composable
    @Preview(showBackground = true, showSystemUi = true)
    fun DefaultPreview() {
        // The preview draws Root on the gradient background from ColorTokens, without going
        // through Content.
        ColorTokens.ScreenBackground.GradientScreen {
            Root()
        }
    }
}
