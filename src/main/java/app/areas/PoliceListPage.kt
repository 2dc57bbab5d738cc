/*
 * Renders a page of alert areas on a pale vertical gradient. Root places an ad bar, a header row,
 * a thin divider, the area list and a loading dialog inside one ConstraintLayout. Each composable
 * gets AreaViewModel through viewModel() by default, so under the same owner they share one
 * instance. The list reads its entries from that model, and taps on rows or on the header become
 * UiEvent objects sent back through postEvent. TopBar needs LocalFragmentManager to be provided by
 * an enclosing composition and shows an ad only when the activity and the model's text allow it.
 */
package app.areas

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.ExpressAdWithDivider
import com.brivono.track.find.gps.ads.compose.rememberExpressAd
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter
import com.brivono.track.find.gps.dialog.LoadingDialog
import com.brivono.track.find.gps.utils.ActivityUtils
import app.areas.PoliceListActivity.Launcher.LocalFragmentManager
import com.ellaria.protect.SwiftProtect
import app.ui.styles.ScreenBackground

class PoliceListPage {

    /**
     * Root attaches each of these ids to one child through layoutId, which is how ConstraintLayout
     * matches children to the constraints in its ConstraintSet.
     */
    val headerId = SwiftProtect.decode("")

    val dividerId = SwiftProtect.decode("")

    val listId = SwiftProtect.decode("")

    val topBarId = SwiftProtect.decode("")

    /**
     * Design-time preview that renders the whole page inside ScreenBackground.GradientScreen.
     */
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun Preview() {
        ScreenBackground.GradientScreen {
            Root()
        }
    }

    @Composable
    fun Root(
    ) {
        // The brush fades from the first colour at the top edge to the second at the bottom.
        ConstraintLayout(
            constraintSet = ConstraintSet { },
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFC9E9FF),
                            Color(0xFFF4F7F9),
                        )
                    )
                )
        ) {
            TopBar(modifier = Modifier.layoutId(topBarId))
            Header(modifier = Modifier.layoutId(headerId))
            // A 1dp divider in black at alpha 0x0C, which is 12 of 255 or about 5% opacity.
            Box(modifier = Modifier
                .layoutId(dividerId)
                .fillMaxWidth()
                .height(1.dp)
                .background(color = Color(0x0C000000)))
            AreaList(modifier = Modifier.layoutId(listId))
            Dialog()
        }
    }

    @Composable
    fun AreaList(
        modifier: Modifier,
        viewModel: AreaViewModel = viewModel()
    ) {
        // remember caches each holder object and the by delegate reads its current value, so this
        // composable recomposes when those values change.
        val homeArea by remember { viewModel.homeArea }
        val areaList by remember { viewModel.companyArea }
        val schoolList by remember { viewModel.schoolArea }
        val otherList by remember { viewModel.otherArea }
        val enabled by remember { viewModel.enabled }
        // areas is remembered as the collection itself rather than read through a delegate, and it
        // is concatenated into the list below.
        val areas = remember { viewModel.areas }

        LazyColumn(
            modifier = modifier.padding(
                top = 4.dp
            )
        ) {
            // Rows are ordered as home, company and school first, then the entries of areas, then
            // what otherList adds. For example, two entries in areas give home, company, school,
            // the two areas, then the other entries. No item key is given, so rows are tracked by
            // position.
            items(listOf(homeArea, areaList, schoolList) + areas + otherList) { area ->
                AreaItem(area = area, onClick = { viewModel.postEvent(AreaViewModel.UiEvent.ShowArea(area)) })
            }
        }
    }

    @Composable
    fun AreaItem(
        modifier: Modifier = Modifier,
        area: AlertArea,
        onClick: () -> Unit,
    ) {
        val context = LocalContext.current
        // Any type other than HOME, COMPANY or SCHOOL falls through to the last drawable.
        val icon = when (area.areaType) {
            AreaTypeConverter.AreaType.HOME-> R.drawable.yd
            AreaTypeConverter.AreaType.COMPANY-> R.drawable.yc
            AreaTypeConverter.AreaType.SCHOOL-> R.drawable.yf
            else-> R.drawable.ye
        }

        // The string resource is used only when areaTitle has zero length. A title made only of
        // spaces is shown as it is.
        val text = when (area.areaType) {
            AreaTypeConverter.AreaType.HOME-> area.areaTitle.ifEmpty { context.getString(R.string.jy) }
            AreaTypeConverter.AreaType.COMPANY-> area.areaTitle.ifEmpty { context.getString(R.string.h8) }
            AreaTypeConverter.AreaType.SCHOOL-> area.areaTitle.ifEmpty { context.getString(R.string.hf) }
            else-> area.areaTitle.ifEmpty { context.getString(R.string.he) }
        }

        Surface(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .padding(top = 14.dp)
                .height(56.dp)
                .fillMaxWidth()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onClick()
                },
            shape = RoundedCornerShape(12.dp),
            color = Color.White
        ) {
            // Icon and name of the area
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative for accessibility; the Text next to it carries the area
                // name.
                Image(painter = painterResource(icon), contentDescription = null)
                Text(text = text, modifier = Modifier.padding(start = 12.dp))
            }
        }
    }

    @Composable
    fun Header(
        modifier: Modifier,
        viewModel: AreaViewModel = viewModel()
    ) {
        // Keying remember on viewModel gives IconLabelRow the same lambda on every recomposition
        // until the view model instance changes.
        IconLabelRow(
            title = stringResource(R.string.o_),
            onClick = remember(viewModel) {
                { viewModel.postEvent(AreaViewModel.UiEvent.Empty) }
            },
            modifier = modifier,
        )
    }

    @Composable
    fun TopBar(modifier: Modifier, viewModel: AreaViewModel = viewModel()) {
        val context = LocalContext.current
        val activity = context as? Activity
        // If the context is not an Activity, or isActivityValid rejects it, nothing is composed
        // and the ad is never requested.
        if (!ActivityUtils.isActivityValid(activity)) {
            return
        }
        val text by remember { viewModel.text }
        // TextUtils.isEmpty is true for null or zero-length text, so rememberExpressAd below only
        // ever receives non-empty text.
        if (TextUtils.isEmpty(text)) {
            return
        }
        val fragmentManager = LocalFragmentManager.current
        val ad = rememberExpressAd(text)
        // This check narrows activity to a non-null type so it can be passed to
        // ExpressAdWithDivider.
        if (activity != null) {
            Column(modifier = modifier.fillMaxWidth()) {
                ExpressAdWithDivider(
                    activity,
                    Modifier,
                    ad,
                    fragmentManager
                )
            }
        }
    }

    @Composable
    fun Dialog(
        viewModel: AreaViewModel = viewModel(),
    ) {
        // LoadingDialog follows isDialogVisible on each recomposition, so showing and hiding are
        // driven only by the view model.
        val isDialogVisible by remember { viewModel.isDialogVisible }
        LoadingDialog(isDialogVisible)
    }

}
