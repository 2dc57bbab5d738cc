/*
 * Composable body for one pager page that picks the screen to show by tab index, then passes that
 * screen the same visibility flag, loading-sheet state and slot callbacks. Tab 3 shows the owner's
 * second state holder as an ItemsListScreen. Tab 2 shows its first state holder as a
 * LanguagePicker, and every other index shows the owner's own dialog. Each branch sits in its own
 * replace group, so switching tabs swaps the emitted content rather than matching it across
 * screens.
 */
package ads.nativead

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ellaria.protect.SwiftProtect

class PageSlotLambda(
    val tabIndex: Int,
    val owner: ContentWidget,
    val visible: Boolean,
    val flags: MutableState<Boolean>,
    val contentSlot: (PagerConfig) -> Unit,
    val headerSlot: () -> Unit,
    val footerSlot: (PagerConfig) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2, which marks unchanged
        // parameters, and the composer is also skipping; in that case it jumps to the group end.
        if (((changed and 0x3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1861187334, changed, -1, SwiftProtect.decode(""))
            }
            when (tabIndex) {
                3 -> {
                    composer.startReplaceGroup(-622255266)
                    // The cast throws if the holder holds another type while tab 3 is shown.
                    val itemsListScreen = owner.stateHolderTwo.value as ItemsListScreen
                    itemsListScreen.Content(
                        visible = visible,
                        showLoadingSheet = flags,
                        loadingSheetContent = contentSlot,
                        bottomNavBar = headerSlot,
                        composer = composer, changed = 0,
                    )
                    composer.endReplaceGroup()
                }

                2 -> {
                    composer.startReplaceGroup(-622447435)
                    val languagePicker = owner.stateHolderOne.value as LanguagePicker
                    // Only this branch receives footerSlot; the other screens are given no use for
                    // it.
                    languagePicker.LanguageDialog(
                        visible = visible,
                        showLoadingSheet = flags,
                        loadingSheetContent = contentSlot,
                        bottomNavBar = headerSlot,
                        loadingSheetSkeleton = footerSlot,
                        composer = composer,
                        changed = 0,
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    composer.startReplaceGroup(-622128569)
                    owner.ContentDialog(
                        visible = visible,
                        showLoadingSheet = flags,
                        loadingSheetContent = contentSlot,
                        bottomNavBar = headerSlot,
                        composer = composer, changed = 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
