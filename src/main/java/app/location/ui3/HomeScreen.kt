/*
 * Builds a Compose screen that lists alerts falling between a chosen start and end date, using a
 * shared view model for all of its state and actions. Background applies the theme and indication,
 * then calls Root, which stacks a header, a divider, the two date fields, the paged list and a
 * bottom ad slot with one ConstraintSet keyed by layout ids. Date taps only ask the view model to
 * open a picker, and Summary draws that picker and sends the chosen time back. A change to the
 * view model's start or end millis rebuilds the pager in Center, which reloads the list.
 */
package app.location.ui3

import android.text.TextUtils
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.unit.LocalIndicationHolder
import app.ui.styles.AppTheme
import app.ui.styles.FieldTextColor
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.NativeAdSmallLoading
import com.brivono.track.find.gps.ads.compose.NativeDialogPage
import com.brivono.track.find.gps.ads.compose.rememberNativeAd
import com.brivono.track.find.gps.alert.widget.DateWheelPicker
import com.brivono.track.find.gps.database.Alert
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.flow.map
import app.areas.IconLabelRow

class HomeScreen {
    // Layout ids used by the constraint set in Root.
    val titleKey = SwiftProtect.decode("")

    /**
     * Each id must match between createRefFor in Root and the layoutId of the child it constrains,
     * or that child is laid out unconstrained.
     */
    val dividerKey = SwiftProtect.decode("")
    val summaryKey = SwiftProtect.decode("")
    val listKey = SwiftProtect.decode("")
    val messageKey = SwiftProtect.decode("")

    @Composable
    fun Divider(modifier: Modifier) = Divider(modifier, 1.dp, Color.Black.copy(alpha = 0.05f))

    @Composable
    fun Actions(modifier: Modifier, model: CountryItem = viewModel()) {
        // Remembering the state object and reading it through delegation makes this composable
        // recompose when the view model updates the displayed text.
        val startText by remember { model.startDateText }
        val endText by remember { model.endDateText }
        val modifier1 = modifier.padding(horizontal = 16.dp)
        // Two columns of weight 0.5 split the width left after the 16dp gap, so a 360dp-wide row
        // with 16dp side padding gives each field (328 - 16) / 2 = 156dp.
        Row(
            modifier = modifier1
        ) {
            Column(modifier = Modifier.weight(0.5f)) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.pl),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .clickable(role = Role.Button) { model.openStartDatePicker() }
                ) {
                    Text(
                        text = startText,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .align(Alignment.CenterStart),
                        color = FieldTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(modifier = Modifier.weight(0.5f)) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.pj),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .clickable(role = Role.Button) { model.openEndDatePicker() }
                ) {
                    Text(
                        text = endText,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .align(Alignment.CenterStart),
                        color = FieldTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }

    @Composable
    fun Message(modifier: Modifier = Modifier, alert: Alert) {
        // The enter or exit flag chooses the string, and the alert's area title is passed as its
        // format argument.
        val text = if (alert.isEnter) {
            stringResource(R.string.b4, alert.alertAreaTitle)
        } else {
            stringResource(R.string.h3, alert.alertAreaTitle)
        }
        Surface(
            modifier = modifier
                .padding(16.dp, 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            Text(text = text)
        }
    }

    @Composable
    fun Summary(model: CountryItem = viewModel()) {
        // Destructuring the remembered state gives the current visibility value and a setter that
        // writes back into the view model's state.
        val (showPicker, setShowPicker) = remember { model.showDatePicker }
        DateWheelPicker.DatePicker(
            showPicker,
            model.pickerTime,
            model.pickerConfig,
            { setShowPicker(false) },
            { time ->
                setShowPicker(false)
                model.onDateSelected(time)
            }
        )
    }

    @Composable
    fun Root() {
        // Children are stacked top to bottom by these links rather than by the order they are
        // emitted in the ConstraintLayout.
        val constraints = ConstraintSet {
            val banner = createRefFor(messageKey)
            val header = createRefFor(titleKey)
            val divider = createRefFor(dividerKey)
            val actions = createRefFor(summaryKey)
            val list = createRefFor(listKey)
            constrain(header) { top.linkTo(parent.top) }
            constrain(divider) { top.linkTo(header.bottom) }
            constrain(actions) { top.linkTo(divider.bottom) }
            constrain(list) {
                top.linkTo(actions.bottom)
                bottom.linkTo(banner.top)
                // fillToConstraints makes the list take exactly the height between the date fields
                // and the ad slot, so it scrolls inside that space instead of pushing the ad off
                // screen.
                height = Dimension.fillToConstraints
            }
            constrain(banner) { bottom.linkTo(parent.bottom) }
        }
        ConstraintLayout(constraintSet = constraints, modifier = Modifier.fillMaxSize()) {
            ActionButton(Modifier.layoutId(messageKey))
            Header(Modifier.layoutId(titleKey))
            Divider(Modifier.layoutId(dividerKey))
            Actions(Modifier.layoutId(summaryKey))
            Center(Modifier.layoutId(listKey))
            // Summary and the dialog page carry no layout id, so no constraint in the set applies
            // to them.
            Summary()
            NativeDialogPage(SwiftProtect.decode(""))
        }
    }

    @Composable
    fun Header(modifier: Modifier, model: CountryItem = viewModel()) {
        // The row's click is forwarded to the view model's back handling; this composable does no
        // navigation itself.
        IconLabelRow(modifier, stringResource(R.string.ap), onClick = { model.onBackClick() })
    }

    @Composable
    fun ActionButton(modifier: Modifier, model: CountryItem = viewModel()) {
        val adUnitId by remember { model.adUnitId }
        // Nothing is shown until an ad id is available.
        if (TextUtils.isEmpty(adUnitId)) return
        NativeAdContent(
            rememberNativeAd(adUnitId = adUnitId),
            modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp)
                .padding(horizontal = 16.dp)
                .aspectRatio(3.3469388f)
                .background(Color.White),
            { NativeAdSmallLoading() }
        )
    }

    @Composable
    fun Center(modifier: Modifier, model: CountryItem = viewModel()) {
        val title by remember { model.listTitle }
        val startTime = remember { model.startMillis }
        val endTime = remember { model.endMillis }
        // Reading the values here makes them the keys of the pager below, so a new start or end
        // creates a fresh pager.
        val start = startTime.value
        val end = endTime.value
        // A new pager is created whenever the selected time range changes.
        val pgr = remember(start, end) {
            // The factory reads the state values again each time Paging asks for a new source, so
            // any invalidation also picks up the current range.
            Pager(PagingConfig(pageSize = model.pageSize, enablePlaceholders = true)) {
                model.createPagingSource(startTime.value, endTime.value)
            }
        }
        // The flow is remembered per pager, so collectAsLazyPagingItems keeps collecting the same
        // stream across recompositions instead of restarting it.
        val items: LazyPagingItems<Alert> = remember(pgr) { pgr.flow.map { it } }.collectAsLazyPagingItems()
        val loadingText = stringResource(R.string.an)
        val errorText = stringResource(R.string.am)
        val emptyText = stringResource(R.string.ao)

        LazyColumn(modifier = modifier) {
            // The title row is always first, whatever the load state.
            item { Text(text = title) }
            when {
                // The branches are checked in order, so a refresh that is still loading hides an
                // error, and an error with zero items shows the error text, not the empty text.
                items.loadState.refresh is LoadState.Loading -> item { Text(text = loadingText) }
                items.loadState.refresh is LoadState.Error -> item { Text(text = errorText) }
                items.itemCount == 0 -> item { Text(text = emptyText) }
                else -> items(count = items.itemCount) { index ->
                    LocationItemContent(items, model, this@HomeScreen).Item(index)
                }
            }
        }
    }

    @Composable
    fun Background() {
        AppTheme {
            // Every clickable below that uses the default indication, including the date fields,
            // takes LocalIndicationHolder in place of the theme's indication.
            CompositionLocalProvider(LocalIndication provides LocalIndicationHolder) {
                Root()
            }
        }
    }
}
