/*
 * Works out star size and the fill edge from the DrawScope size, rating and spacing, then runs
 * RatingBarStarRowDrawer inside a separate canvas layer. The rating's integer part counts the
 * whole filled stars, and its fraction sets where filling stops inside the next star.
 */
package com.brivono.track.find.gps.main.rating.ratingbar

import android.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter

class RatingBarStarsDrawer(
    @JvmField val starCount: Int,
    @JvmField val filledPainter: Painter,
    @JvmField val emptyPainter: Painter,
    @JvmField val filledFilter: ColorFilter?,
    @JvmField val emptyFilter: ColorFilter?,
) : (DrawScope, Float, Float, Any?) -> Unit {

    override fun invoke(scope: DrawScope, rating: Float, spacing: Float, rowOptions: Any?): Unit =
        with(scope) {
            // Returning on zero stars keeps starCount out of the divisor below.
            if (starCount == 0) return

            val width = size.width
            // Stars share the width left after the gaps: width 240, five stars and spacing 10 give
            // (240 - 40) / 5 = 40 each.
            val starWidth = (size.width - (starCount - 1) * spacing) / starCount
            // Capping at the star width keeps each star no taller than it is wide.
            val starHeight = minOf(size.height, starWidth)
            val filledCount = rating.toInt()
            // With that layout, rating 2.5 gives filledCount 2 and startX = 20 + 100 = 120,
            // halfway across star index 2, which spans 100 to 140.
            val startX = filledCount * spacing + rating * starWidth

            val rowDrawer = RatingBarStarRowDrawer(
                    starCount,
                    starWidth,
                    spacing,
                    startX,
                    width - startX,
                    size.height,
                    filledCount,
                    rowOptions,
                    filledPainter,
                    starHeight,
                    filledFilter,
                    emptyPainter,
                    emptyFilter,
            )
            // Draw the row into its own layer so the SrcIn blend only affects the stars
            val nativeCanvas: Canvas = drawContext.canvas.nativeCanvas
            // Null bounds make the layer cover the whole canvas, and restoring to the saved count
            // merges it back after the row is drawn.
            val saveCount = nativeCanvas.saveLayer(null, null)
            rowDrawer.invoke(this)
            nativeCanvas.restoreToCount(saveCount)
        }
}
