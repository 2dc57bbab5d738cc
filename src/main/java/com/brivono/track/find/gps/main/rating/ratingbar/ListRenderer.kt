/*
 * Draws a row of stars in one Canvas and turns a tap into a rating snapped to the interval's step.
 * The star drawer is rebuilt only when the star count, painters or tints change, and drawing
 * itself is left to RatingBarStarsDrawer.
 */
package com.brivono.track.find.gps.main.rating.ratingbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.brivono.track.find.gps.main.rating.ratingbar.model.RatingInterval
import com.brivono.track.find.gps.main.rating.ratingbar.model.RatingStyles
import kotlin.math.ceil

/** A row of star images; a tap sets the rating to the star under it. */
object ListRenderer {

    @Composable
    fun RatingBar(
        selectedDrawable: Painter,
        unSelectedDrawable: Painter,
        spaceBetween: Dp,
        rating: Float,
        modifier: Modifier = Modifier,
        onValueChange: (Float) -> Unit,
        numOfStars: Int = 5,
        ratingBarColors: RatingStyles = RatingStyles.Default,
        ratingInterval: RatingInterval = RatingInterval.Full,
    ) {
        val density = LocalDensity.current
        val spacing = with(density) { spaceBetween.toPx() }
        // Every star takes the selected painter's intrinsic size; the unselected painter's size
        // plays no part in layout.
        val star = selectedDrawable.intrinsicSize
        val drawer = remember(numOfStars, selectedDrawable, unSelectedDrawable, ratingBarColors) {
            RatingBarStarsDrawer(
                numOfStars, selectedDrawable, unSelectedDrawable,
                ratingBarColors.filled, ratingBarColors.empty
            )
        }
        // Keeps the tap handler, which restarts only when numOfStars or ratingInterval change,
        // calling the latest onValueChange.
        val onChange = rememberUpdatedState(onValueChange)
        // Stars plus the gaps between them: 5 stars of 48 px with 8 px spacing give 5×48 + 4×8 =
        // 272 px.
        val width = with(density) { (star.width * numOfStars + spacing * (numOfStars - 1)).toDp() }
        val height = with(density) { star.height.toDp() }
        Canvas(
            modifier
                .wrapContentWidth()
                .size(width, height)
                .pointerInput(numOfStars, ratingInterval) {
                    // Each slot is a star plus the gap after it, so a tap in a gap counts for the
                    // star before it; the 1 px minimum avoids dividing by zero.
                    detectTapGestures { offset ->
                        val slot = (star.width + spacing).coerceAtLeast(1f)
                        val raw = (offset.x / slot).coerceIn(0f, numOfStars.toFloat())
                        // Rounds up to the step: with 56 px slots, a tap at x = 70 gives raw 1.25,
                        // which Full turns into 2 and Half into 1.5.
                        val stepped = ceil(raw / ratingInterval.step) * ratingInterval.step
                        // The floor is one step, so a tap at the left edge gives 1 (or 0.5) and
                        // never clears the rating.
                        onChange.value(stepped.coerceIn(ratingInterval.step, numOfStars.toFloat()))
                    }
                }
        ) {
            drawer(this, rating, spacing, null)
        }
    }
}
