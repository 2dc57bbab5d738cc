/*
 * Draws a location fix as a Google Maps Compose marker whose body is a result card, plus a
 * separate banner composable. showMarker turns the fix into a marker state and a localized
 * snippet, then keeps a click handler across recompositions. It passes the card to markerContent,
 * which measures it through a stacked measure policy on an unclipped graphics layer. markerLabel
 * stands alone: it stacks a badge and a red text pill over a full-size banner image.
 */
package app.location.ui

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.markerBadge
import GarreTix.LocationFix
import app.location.ResultCardContent

/**
 * Map marker composables.
 */
class MarkerOverlay {
    @Composable
    fun showMarker(
        locationFix: LocationFix?
    ) {
        // With no fix there is nothing to place, so no marker is emitted.
        if (locationFix == null) return
        // The marker position comes straight from the fix's latLng.
        val markerState = MarkerState(position = locationFix.latLng)

        val thisView = LocalView.current as ViewGroup
        // Skip drawing until the host view has been laid out
        if (thisView.width <= 0
            || thisView.height <= 0
        ) {
            return
        }
        val context = LocalContext.current
        val title = locationFix.address

        // Hidden fixes use g6 with only the address. Other fixes use g7 with the item alias and
        // the address. The alias falls back to an empty string when the item or its alias is null.
        val snippet = if (locationFix.hidden) {
            stringResource(R.string.g6, title)
        } else {
            stringResource(
                R.string.g7,
                locationFix.item?.alias ?: "",
                title
            )
        }

        // The handler is rebuilt only when the fix, context, this overlay or the snippet changes.
        // Otherwise the same instance reaches the marker on each recomposition.
        val onClick = remember(locationFix, context, this, snippet) {
            MarkerShareAction(locationFix, context, this, snippet)
        }

        // coordinateKey keys the marker. The 0.5/0.5 anchor centres the rendered content on the
        // fix's position rather than pinning its bottom edge there.
        MarkerComposable(
            locationFix.coordinateKey(),
            state = markerState,
            anchor = Offset(0.5f, 0.5f),
            onClick = onClick,
            content = {
                markerContent {
                    // ResultCardContent(locationFix) yields a composable, and the trailing
                    // parentheses invoke it inside the marker's layout.
                    ResultCardContent(locationFix)()
                }
            }
        )
    }

    @Composable
    fun markerLabel() {
        // Banner
        Box(
            Modifier.fillMaxSize()
        ) {
            // FillWidth scales the banner so its width matches the box, and the height follows the
            // image's aspect ratio.
            Image(
                painter = painterResource(R.drawable.a0y),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )

            // Content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 40.dp)
                    .align(alignment = Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column is padded 32dp at the sides and 40dp at the bottom before centring,
                // which shifts the badge and text upward within the banner.
                Box(contentAlignment = Alignment.BottomCenter) {
                    markerBadge()
                }
                // The first 8dp padding sits outside the red rounded background as a gap below the
                // badge. The 12dp padding after it is inner spacing inside the pill.
                Text(
                    text = stringResource(R.string.jx),
                    color = Color.White,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .background(Color(0xFFFF3232), RoundedCornerShape(12.dp))
                        .padding(12.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
            }
        }
    }

    @Composable
    fun markerContent(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    ) {
        val density = LocalDensity.current
        // The gap is converted to whole pixels for the measure policy; at a density of 2.0, 36dp
        // becomes 72px.
        val paddingPx = with(density) { 36.dp.roundToPx() }
        // The policy is remembered without keys, so its gap keeps the pixel value from the first
        // composition.
        val measurePolicy = remember {
            StackedMeasurePolicy(gap = paddingPx)
        }
        // Lays the content out with a custom measure policy on its own graphics layer
        Layout(
            content = content,
            modifier = Modifier.graphicsLayer(clip = false),
            measurePolicy = measurePolicy
        )
    }
}
