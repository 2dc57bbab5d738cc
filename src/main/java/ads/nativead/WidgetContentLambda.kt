package ads.nativead

import app.actions.ActionDispatcher
import app.actions.CallbackDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ellaria.protect.SwiftProtect

class WidgetContentLambda(
    val host: ServiceLocator,
    val compact: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0x3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1725660285, changed, -1, SwiftProtect.decode(""))
            }
            val widget = host.stateHolder.value as ContentWidget
            val tabIndex = host.tabState.value

            // Each callback is remembered and recreated only when the host instance changes.
            composer.startReplaceGroup(-579880574)
            val contentChanged = composer.changedInstance(host)
            var contentSlot = composer.rememberedValue()
            if (contentChanged || contentSlot === Composer.Empty) {
                contentSlot = ContentCallback(host)
                composer.updateRememberedValue(contentSlot)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-579877830)
            val headerChanged = composer.changedInstance(host)
            var headerSlot = composer.rememberedValue()
            if (headerChanged || headerSlot === Composer.Empty) {
                headerSlot = CallbackDispatcher(host, 6)
                composer.updateRememberedValue(headerSlot)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-579873742)
            val footerChanged = composer.changedInstance(host)
            var footerSlot = composer.rememberedValue()
            if (footerChanged || footerSlot === Composer.Empty) {
                footerSlot = ActionDispatcher(host, 2)
                composer.updateRememberedValue(footerSlot)
            }
            composer.endReplaceGroup()

            val flags = host.flags
            @Suppress("UNCHECKED_CAST")
            widget.ContentScreen(
                selectedTabIndex = tabIndex,
                loadMore = compact,
                showLoadingSheet = flags,
                loadingSheetContent = contentSlot as (PagerConfig) -> Unit,
                bottomNavBar = headerSlot as () -> Unit,
                loader = footerSlot as (PagerConfig) -> Unit,
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
