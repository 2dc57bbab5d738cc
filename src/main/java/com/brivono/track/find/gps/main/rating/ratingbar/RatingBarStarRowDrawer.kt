/*
 * Paints one row of stars in three passes: every star with the filled painter, then a transparent
 * rectangle with SrcIn blending that wipes filled pixels from startX to the row's right edge, then
 * the empty painter on the stars from filledCount onward. All positions and sizes arrive
 * precomputed from the caller.
 */
package com.brivono.track.find.gps.main.rating.ratingbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter

class RatingBarStarRowDrawer(
    @JvmField val starCount: Int,
    @JvmField val starWidth: Float,
    @JvmField val starSpacing: Float,
    @JvmField val startX: Float,
    @JvmField val rowWidth: Float,
    @JvmField val rowHeight: Float,
    @JvmField val filledCount: Int,
    @JvmField val rowOptions: Any?,
    @JvmField val filledPainter: Painter,
    @JvmField val starHeight: Float,
    @JvmField val filledFilter: ColorFilter?,
    @JvmField val emptyPainter: Painter,
    @JvmField val emptyFilter: ColorFilter?,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {// 先进行满的绘制
            // Every star gets the filled painter here, even those past the rating, because the
            // following clear trims the excess; star i starts at i * (starWidth + starSpacing), so
            // width 40 and spacing 10 put index 2 at x = 100.
            repeat(starCount) { index ->
                val offset = index * starWidth + index * starSpacing
                translate(left = offset) {
                    with(filledPainter) { draw(size = Size(starWidth, starHeight), colorFilter = filledFilter) }
                }
            }
            // 裁剪
            drawRect(
                    topLeft = Offset(x = startX, y = 0f),
                    size = Size(rowWidth, rowHeight),
                    blendMode = BlendMode.SrcIn,
                    color = Color.Transparent,
            )
            // 绘制空的
            repeat(starCount) { index ->
                if (index < filledCount) return@repeat
                // Because only indices below filledCount are skipped, the partly filled star at
                // filledCount is also drawn over with the empty painter.
                val offset = index * starWidth + index * starSpacing
                translate(left = offset) {
                    with(emptyPainter) { draw(size = Size(starWidth, starHeight), colorFilter = emptyFilter) }
                }
            }
        }
    }
}
