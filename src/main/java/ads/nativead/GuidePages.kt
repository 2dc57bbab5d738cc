/*
 * Holds the guide pager's shared pieces. The view model's states drive the loading dialog and
 * record the source tag, and the back callback swallows the back key while enabled. The suspend
 * step animates the pager to a page fixed at construction. The draw step paints the page indicator
 * from pagerState.currentPage on every draw, so the indicator follows the pager as it settles.
 */
package ads.nativead

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/** The guide pages' state: the loading dialog while an ad loads, and where the guide was opened from. */
class PagerViewModel : ViewModel() {
    @JvmField
    val isVisible = mutableStateOf(false)
    val sourceTag = mutableStateOf("")
}

/** The guide pages cannot be left with the back key. */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    /**
     * The empty body consumes the back press, so nothing happens while the callback is enabled.
     */
    override fun handleOnBackPressed() {}
}

/**
 * A suspend function object for a coroutine launch; each call animates the pager to the page given
 * at construction.
 */
class BottomCardNextPage(private val pagerState: PagerState, private val page: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}

/** Page dots: the current page as a wide pill, the others as short bars, centred in the canvas. */
class RouteSegment(
    private val pageCount: Int,
    private val pagerState: PagerState,
    private val selectedWidth: Float,
    private val dotHeight: Float,
    private val context: Context,
    private val gap: Float,
    private val radius: CornerRadius,
    private val dotWidth: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // Total row width is one wide item plus pageCount-1 short bars and pageCount-1 gaps. For
        // example, 3 pages with widths 24 and 8 and a gap of 6 give 24+16+12 = 52.
        val total = selectedWidth + (pageCount - 1) * dotWidth + (pageCount - 1) * gap
        // Left start that centres the row; it goes negative when the row is wider than the canvas.
        var x = (size.width - total) / 2f
        for (page in 0 until pageCount) {
            val selected = page == pagerState.currentPage
            val width = if (selected) selectedWidth else dotWidth
            drawRoundRect(
                color = if (selected) Color(0xFF2E63E8) else Color(0x332E63E8),
                topLeft = Offset(x, 0f),
                size = Size(width, dotHeight),
                cornerRadius = radius,
            )
            // Moves past this item and its gap, so the wide selected item pushes later bars
            // further right.
            x += width + gap
        }
    }
}
