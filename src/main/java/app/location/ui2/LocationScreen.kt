/*
 * Renders a route screen with three layers. The first is a full-size Google map that pins every
 * point from the view model, with numbered pins on the first and last point. Over it sits a white
 * bottom sheet that lists route segments or shows an empty-state message. MainLayout reads
 * visiblePoints, groups and timeRange from RouteViewModel as state, so the map and the list
 * recompose when those values change. Tapping the time range in the sheet sets trialState to true,
 * and TrialGate reads that flag to show a date wheel picker bounded by the app's install time and
 * now. Segment cards join their first and last tags with a dashed vertical line drawn by
 * CanvasBox.
 */
package app.location.ui2

import android.view.ViewGroup
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.MapProperties
import com.brivono.track.find.gps.R
import app.location.ui.ListRenderer
import com.brivono.track.find.gps.alert.widget.DateWheelPicker
import androidx.compose.foundation.layout.navigationBarsPadding
import com.brivono.track.find.gps.utils.InstallInfo

class LocationScreen
{
    /* ────────────────────────────────────────────────────────── */
    /* ROOT                                                       */
    /* ────────────────────────────────────────────────────────── */
    @Composable fun MainLayout(viewModel: RouteViewModel)
    {
        // Kept in composition state and passed to GoogleMap, which starts with default
        // MapProperties.
        var mapProps by remember { mutableStateOf(MapProperties()) }
        // remember keeps the same state holder across recompositions; reading its value later,
        // inside the map content, is what ties the markers to point changes.
        val routePoints = remember { viewModel.visiblePoints }

        ConstraintLayout(Modifier.fillMaxSize())
        {
            // Reference used only by the sheet box so it can be pinned to the parent's bottom
            // edge.
            val sheet = createRef()

            GoogleMap(
                modifier                = Modifier.fillMaxSize(),
                properties              = mapProps
            )
            {
                // Read here, inside the map content, so a new point list recomposes the markers.
                val points = routePoints.value

                // Built with the number 1, this screen and the view model, then invoked at once
                // inside the map content scope.
                ListRenderer(1, this@LocationScreen, viewModel)()

                // Every point gets a plain centered pin, including the first and last, which also
                // get numbered pins below.
                points.forEach { p ->
                    MapMarker(p)
                }

                // Example: with 5 points the first gets label 1 and the last gets label 5. With 1
                // point only label 1 is drawn, because the size check below keeps a second label
                // off the same point. With 0 points no numbered pin is drawn.
                points.firstOrNull()?.let {
                    LabeledMapMarker(it, 1)
                }

                if (points.size > 1)
                {
                    LabeledMapMarker(points.last(), points.size)
                }
            }

            // Only the bottom is constrained, so the sheet overlays the lower part of the
            // full-size map instead of taking its own space.
            Box(Modifier.constrainAs(sheet) { bottom.linkTo(parent.bottom) })
            {
                MainScreen(viewModel)
            }

            // Composed after the map and the sheet, so the picker is drawn on top of both.
            TrialGate(viewModel)
        }
    }

    /* ────────────────────────────────────────────────────────── */
    /* COMPONENTS                                                 */
    /* ────────────────────────────────────────────────────────── */
    @Composable
    fun MainScreen(viewModel:RouteViewModel)
    {
        // The inner column draws the white sheet with 24dp rounded top corners and adds padding
        // for the navigation bar.
        Column(Modifier.fillMaxWidth())
        {
            Column(
                Modifier.fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top
            )
            {
                // Tap target for the time range. Indication is null, so no ripple shows, and the
                // tap only sets trialState to true, which TrialGate reads to open the picker.
                Row(
                    modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { viewModel.trialState.value = true },
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // Shows the view model's current time range text, followed by a trailing icon.
                    val timeRange = remember { viewModel.timeRange }
                    Text(text = timeRange.value, color = Color(0xFF2E63E8), fontSize = 18.sp, fontWeight = FontWeight.Medium)
                    Image(
                        modifier = Modifier.padding(start = 4.dp),
                        painter = painterResource(R.drawable.v3),
                        contentDescription = null
                    )
                }

                // List
                Box(modifier = Modifier.fillMaxWidth().height(300.dp))
                {
                    // The list area keeps a fixed 300dp height whether it holds segments or the
                    // empty state. An empty group list shows EmptyState instead of an empty
                    // LazyColumn.
                    val groups = remember { viewModel.groups }
                    if(groups.value.isNotEmpty())
                        ItemList(groups.value)
                    else
                        EmptyState()
                }
            }
        }
    }

    @Composable
    fun EmptyState()
    {
        // Centers an image above a message string, both filling the 300dp list area.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // Image
            Image(
                painter = painterResource(id = R.drawable.a0t),
                contentDescription = null
            )


            // Sub Text
            Text(
                text = stringResource(R.string.e_),
                fontSize = 16.sp,
                color = Color(0xCC000000),
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 12.dp),
                textAlign = TextAlign.Center
            )
        }
    }

    // Item Layout
    @Composable
    fun ItemList(markers:List<RouteSegment>)
    {
        // Each RouteSegment becomes one LabeledListCard, composed lazily as it scrolls into the
        // 300dp area.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
            items(markers){
                    ListItem -> LabeledListCard(ListItem)
            }
        }
    }

    // Item Design
    @Composable
    fun LabeledListCard(markers: RouteSegment)
    {
        // Card
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 14.dp)
                .background(Color(0xFFF5F5F5), shape = RoundedCornerShape(12.dp))
                .padding(start = 0.dp, end = 0.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top
        )
        {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Image(painter = painterResource(id = R.drawable.a0b), contentDescription = null)
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = markers.title,
                    fontSize = 14.sp,
                    color = Color(0x98000000),
                )
            }

            Divider(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp).padding(top = 12.dp, bottom = 10.dp),
                color = Color(0x0D000000)
            )

            // The tag count picks the layout. None shows only the title and divider, and one shows
            // a single dot row. Two or more show only the first and last tags joined by a dashed
            // line, so with tags A, B, C the card shows A and C and leaves B out.
            when(markers.tags.size)
            {
                0 -> {

                }
                1 -> LabeledSection(markers.tags.first()) {
                    Box(Modifier.fillMaxSize().background(Color(0xFF2E63E8), CircleShape))
                }
                else ->
                {
                    // From
                    LabeledSection(markers.tags.first()) {
                        Box(Modifier.fillMaxSize().background(Color(0xFF2E63E8), CircleShape))
                    }

                    // The 19dp start padding plus the 2px x offset in CanvasBox places the dashes
                    // roughly under the centre of the 16dp dot, which starts 12dp in (12 + 8 =
                    // 20dp).
                    CanvasBox(Color(0xFF2E63E8), modifier = Modifier.padding(start = 19.dp))

                    LabeledSection(markers.tags.last()) {
                        Box(Modifier.fillMaxSize().background(Color(0xFF2E63E8), CircleShape))
                    }
                }
            }
        }
    }


    @Composable
    fun CanvasBox(
        color: Color,
        dashLength: Dp = 1.dp,
        gapLength: Dp = 3.dp,
        strokeWidth: Dp = 1.dp,
        sideLineHeight: Dp = 12.dp,
        modifier: Modifier = Modifier
    ) {
        // Convert Dp values to pixels using LocalDensity
        val density = LocalDensity.current
        // Dp sizes are turned into pixels once per composition, because the path below is built in
        // pixels.
        val dashLengthPx = with(density) { dashLength.toPx() }
        val gapLengthPx = with(density) { gapLength.toPx() }
        val strokeWidthPx = with(density) { strokeWidth.toPx() }

        // Height comes from sideLineHeight and width from dashLength, both applied after any
        // modifier the caller passes.
        Canvas(
            modifier = modifier.height(sideLineHeight).width(dashLength),
            onDraw = {
                val path = Path().apply {
                    // Start from top
                    moveTo(2f, 0f)
                    // Draw dashed line
                    var y = 0f
                    // Builds the dashes by hand: each pass draws dashLengthPx down, then moves
                    // gapLengthPx further without drawing. Example at density 2 with the defaults:
                    // height 24px, dash 2px and gap 6px give dashes at 0–2, 8–10 and 16–18, and
                    // the loop stops when y reaches 24.
                    while (y < size.height) {
                        lineTo(2f, y + dashLengthPx)
                        y += dashLengthPx
                        moveTo(2f, y + gapLengthPx)
                        y += gapLengthPx
                    }
                }
                drawPath(
                    path = path,
                    color = color,
                    style = Stroke(
                        width = strokeWidthPx,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(dashLengthPx, gapLengthPx),
                            phase = 0f
                        )
                    )
                )
            }
        )}

    @Composable
    fun LabeledSection(title:String, icon: @Composable BoxScope.() -> Unit)
    {
        // A 16dp box holds the caller's icon, so the dot that LabeledListCard draws with
        // fillMaxSize is 16dp across, and the title follows 8dp to its right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            // Box
            Box(modifier = Modifier.size(16.dp)) {  icon() }

            // Title
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = title,
                fontSize = 14.sp,
                color = Color(0xCC000000),
                fontWeight = FontWeight.Medium
            )
        }
    }

    /* ────────────────────────────────────────────────────────── */
    /* VIEWS                                                      */
    /* ────────────────────────────────────────────────────────── */
    @Composable fun TrialGate(viewModel: RouteViewModel) {
        // trialState is destructured into its current value and setter; reading the value here
        // makes this gate recompose when MainScreen sets it to true.
        val (show, setShow) = remember { viewModel.trialState }
        val context = LocalContext.current

        // Cache the app's first install time once
        if (InstallInfo.firstInstallTime == 0L) {
            // Runs only while the cached value is 0, so after a successful lookup later
            // compositions skip the package manager. If getPackageInfo throws, the value stays 0
            // and the lookup is tried again on the next composition.
            val packageManager = context.packageManager
            try {
                InstallInfo.firstInstallTime = packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            } catch (e: Exception) {
            }
        }

        // minDate1 is the install time minus 86,400 × 1000 = 86,400,000 ms, one day before
        // install, and maxDate1 is read from the clock on each composition. onResetClick only sets
        // the flag back to false, and the done handler is remembered per view model, so the same
        // instance is passed across recompositions.
        DateWheelPicker.DatePicker(
            isVisible = show,
            minDate1 = InstallInfo.firstInstallTime - 86400 * 1000L,
            maxDate1 = System.currentTimeMillis(),
            onResetClick = { setShow(false) },
            onDoneClick = remember(viewModel) { DateChangeHandler(setShow, viewModel) },
        )
    }

    // Anchor (0.5, 0.5) centers the pin icon on the coordinate, unlike LabeledMapMarker, whose
    // bubble sits above it.
    @Composable
    fun MapMarker(lng: LatLng) {
        // Get the host view to check its dimensions
        val context = LocalView.current as ViewGroup

        // Check if view has valid dimensions before rendering the marker
        if (context.width > 0 && context.height > 0)
        {
            // Create marker with pin icon
            Marker(
                state = MarkerState(lng),
                icon = BitmapDescriptorFactory.fromResource(R.drawable.yq),
                anchor = Offset(0.5f, 0.5f),
            )
        }
    }

    // Same size guard and centered anchor as MapMarker, but the drawable id comes from the caller.
    @Composable
    fun ColoredMarker(lng: LatLng, icon: Int) {
        val context = LocalView.current as ViewGroup
        if (context.width > 0 && context.height > 0) {
            Marker(
                state = MarkerState(lng),
                icon = BitmapDescriptorFactory.fromResource(icon),
                anchor = Offset(0.5f, 0.5f),
            )
        }
    }

    @Composable
    fun LabeledMapMarker(
        lng: LatLng,
        idx:Int
    )
    {
        // Get the host view to check its dimensions
        val context = LocalView.current as ViewGroup

        // The point's hash string and the label number are passed as keys to MarkerComposable,
        // which the library uses to decide when to redraw the bubble. Anchor (0.5, 1.0) puts the
        // bottom centre of the 24dp white circle on the coordinate.
        if (context.width > 0 && context.height > 0)
        {
            // Create marker showing the index
            MarkerComposable(
                lng.hashCode().toString(),
                idx,
                state = MarkerState(lng),
                anchor = Offset(0.5f, 1.0f),
                content = {
                    Box(
                        Modifier.size(24.dp)
                            .clip(CircleShape)
                            .background(Color.White)
                        , contentAlignment = Alignment.Center
                    ) {
                        // Label number as the caller passes it: 1 for the first point, and the
                        // point count for the last.
                        Text(
                            text = (idx).toString(),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W500
                        )
                    }
                }
            )
        }
    }

    // Wraps MainLayout in a Surface and supplies the given activity as LocalContext, which
    // TrialGate uses for its package lookup.
    @Composable @Preview
    fun ScreenPreview(viewModel: RouteViewModel, activity: MainActivity) {
        Surface {
            CompositionLocalProvider(LocalContext provides activity) {
                MainLayout(viewModel)
            }
        }
    }
}
