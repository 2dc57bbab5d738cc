/*
 * Draws a home screen of alert cards on a vertical blue gradient. ConstraintRoot holds a header
 * row, a thin divider, a paged list and a footer, each tagged with a layoutId from the tag fields.
 * The header, list and footer take an AlertViewModel that defaults to viewModel(), so under one
 * owner they share one instance. ListContent pages Alerts from the view model's paging source and
 * renders each loaded one through AlertCard, which picks one of two messages by isEnter.
 */
package app.location.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.remember
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.Alert
import app.areas.IconLabelRow
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.flow.map
import app.ui.styles.AppTheme

class HomeScreen2 {
    /**
     * Layout ids for the four children of ConstraintRoot; a ConstraintSet refers to children by
     * these same ids.
     */
    val titleTag = SwiftProtect.decode("")
    val subtitleTag = SwiftProtect.decode("")
    val listTag = SwiftProtect.decode("")
    val footerTag = SwiftProtect.decode("")

    @Composable
    fun AlertCard(modifier: Modifier, alert: Alert) {
        // isEnter chooses the resource: true gives R.string.b4, false gives R.string.h3, each
        // formatted with alertAreaTitle.
        val text = if (alert.isEnter) {
            stringResource(R.string.b4, alert.alertAreaTitle)
        } else {
            stringResource(R.string.h3, alert.alertAreaTitle)
        }
        Surface(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            LocationCard(alert, text)
        }
    }

    @Composable
    fun ConstraintRoot() {
        val set = ConstraintSet { }
        ConstraintLayout(
            set,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFDEECFF),
                            Color(0xFFE6EDF9)
                        )
                    )
                )
        ) {
            HeaderBar(Modifier.layoutId(titleTag))
            SectionDivider(Modifier.layoutId(subtitleTag))
            ListContent(Modifier.layoutId(listTag))
            FooterBar(Modifier.layoutId(footerTag))
        }
    }

    @Composable
    fun SectionDivider(modifier: Modifier) {
        Divider(
            modifier = modifier.padding(bottom = 8.dp),
            thickness = 0.5.dp,
            color = Color.Black.copy(alpha = 0.05f)
        )
    }

    @Composable
    fun HeaderBar(
        modifier: Modifier,
        viewModel: AlertViewModel = viewModel()
    ) {
        // Remembered without a key, so the first view model's nickNameLive object is kept for this
        // composition; its value is read again on each recomposition.
        val title = remember { viewModel.nickNameLive }
        // Keyed on viewModel so the click lambda keeps its identity until a different view model
        // is passed.
        val onClick = remember(viewModel) { { viewModel.onHeaderClick() } }
        IconLabelRow(
            modifier,
            stringResource(R.string.aq, title.value),
            onClick
        )
    }

    // Only resolves the view model; draws nothing.
    @Composable
    fun FooterBar(
        modifier: Modifier,
        viewModel: AlertViewModel = viewModel()
    ) {
    }

    /**
     * Renders the whole screen inside AppTheme for the IDE preview, with system UI shown.
     */
    @Composable
    @Preview(showBackground = true, showSystemUi = true)
    fun PreviewHome() {
        AppTheme {
            ConstraintRoot()
        }
    }

    @Composable
    fun ListContent(
        modifier: Modifier,
        viewModel: AlertViewModel = viewModel()
    ) {
        // Remembered without a key, so pageSize and the source factory are fixed at first
        // composition; Paging calls the factory for a new source whenever the previous one is
        // invalidated.
        val pager = remember {
            Pager(PagingConfig(pageSize = viewModel.pageSize, enablePlaceholders = true)) {
                viewModel.pagingSource()
            }
        }
        // Keyed on pager so the flow and its collection are not rebuilt on every recomposition.
        val items = remember(pager) { pager.flow.map { it } }.collectAsLazyPagingItems()
        LazyColumn(modifier) {
            // With placeholders enabled, itemCount can include positions not yet loaded; indexing
            // one returns null and triggers a load, so that row draws nothing until data arrives.
            items(items.itemCount) { index ->
                val alert = items[index]
                if (alert != null) {
                    AlertCard(modifier = Modifier, alert = alert)
                }
            }
        }
    }
}
