/*
 * Activity that draws the track-friends map in Compose. onCreate sets up the screen and connection
 * checking, then initialises the view model before setContent. The composables read
 * viewModel.items, locationState and networkDialogState as they compose. The map centres on the
 * device location, falls back to the first friend and then to 0,0. The card list sits over the
 * bottom of the map, and the splash dialog over everything.
 */
package app.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.ui.styles.AppTheme
import app.ui.styles.AppTypography
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.dialog.SplashDialog
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.ScreenUtils
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/**
 * The track-friends map: each family member as a marker and a card saying when they were last
 * seen; a tap on a card opens that member's location screen.
 */
class HomeActivity : FragmentActivity() {
    val viewModel: HomeViewModel by viewModels()

    companion object {
        // Exposed to Java as a plain static field and shared by all instances.
        @JvmField
        var defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        ConnectionChecker.register(this, true)
        // Runs before setContent, so the first composition already sees what init set up.
        viewModel.init(this)
        setContent { AppTheme { MainTrackScaffold() } }
    }

    @Composable
    fun MainTrackScaffold() {
        val context = LocalContext.current
        // Keyed on Unit, so the location check starts once when this enters composition, not on
        // every recomposition. It starts again after the activity is recreated.
        LaunchedEffect(Unit) { mainTrackScaffoldLocationCheck(viewModel, context) }
        // Box children draw in order: the cards over the map, then the splash dialog over both.
        Box(modifier = Modifier.fillMaxSize()) {
            ScreenContent()
            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                DrawContent()
            }
            SplashScreen()
        }
    }

    @Composable
    fun ScreenContent() {
        // The fallback looks only at the first friend. With no device location and a first friend
        // without a location, the map starts at 0.0, 0.0 even if later friends have locations.
        val me = viewModel.locationState.value
        val first = viewModel.items.firstOrNull()?.location
        GoogleMapInner(
            me?.latitude ?: first?.latitude ?: 0.0,
            me?.longitude ?: first?.longitude ?: 0.0
        )
    }

    @Composable
    fun GoogleMapInner(latitude: Double, longitude: Double) {
        // Keyed on the coordinates, so a new centre builds a fresh camera state. Activity
        // recreation restores the saved position through CameraPositionState.Saver.
        val cameraState = rememberSaveable(latitude, longitude, saver = CameraPositionState.Saver) {
            CameraPositionStateFactory(CameraFocusZoomAction(latitude, longitude)).invoke()
        }
        GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraState) {
            viewModel.items.forEach { item ->
                val point = item.location ?: return@forEach
                // MarkerState is created fresh on each composition, so a marker takes the friend's
                // latest coordinates.
                Marker(state = MarkerState(LatLng(point.latitude, point.longitude)), title = item.alias)
            }
        }
    }

    @Composable
    fun DrawContent() {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 320.dp)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            TitleText(R.string.qt)
            // An empty list shows a placeholder line instead of cards.
            if (viewModel.items.isEmpty()) {
                Text(stringResource(R.string.home_no_friends), fontSize = 14.sp, color = AppTypography.subtitleColor)
            }
            viewModel.items.forEach { item ->
                val onClick = remember(item) { FriendClickAction(viewModel, this@HomeActivity, context, item) }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .clickable { onClick.invoke() }
                        .padding(12.dp)
                ) {
                    // Flag 1 shows the name in the title colour and any other flag in the subtitle
                    // colour. The time line starts empty and is filled by updateCardBottomTime.
                    CardBottom(this, item.alias, item.ts, item.flag == 1, "")
                }
            }
        }
    }

    @Composable
    fun TitleText(value: Int) {
        Text(
            stringResource(value),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = AppTypography.titleColor,
            modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(8.dp)
        )
    }

    @Composable
    fun CardBottom(scope: ColumnScope, label: String, itemKey: Long, enabled: Boolean, subtitle: String) {
        val context = LocalContext.current
        // Initialised from subtitle only once. The remember has no key, so a later change to
        // subtitle does not reset the text.
        val time = remember { mutableStateOf(subtitle) }
        // Restarts whenever itemKey, the item's ts, changes, cancelling the previous update.
        LaunchedEffect(itemKey) { updateCardBottomTime(viewModel, context, itemKey, time) }
        // with(scope) gives the time text access to ColumnScope's align modifier.
        with(scope) {
            Text(
                label,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = if (enabled) AppTypography.titleColor else AppTypography.subtitleColor
            )
            Text(time.value, fontSize = 14.sp, color = AppTypography.subtitleColor, modifier = Modifier.align(Alignment.Start))
        }
    }

    @Composable
    fun SplashScreen() {
        // Reading the state's value here re-runs this composable with the new value whenever it
        // changes.
        SplashDialog(viewModel.networkDialogState.value)
    }
}
