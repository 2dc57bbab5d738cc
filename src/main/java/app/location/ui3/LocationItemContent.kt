package app.location.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.location.ui.ItemClickHandler
import com.brivono.track.find.gps.database.Alert
import com.ellaria.protect.SwiftProtect

class LocationItemContent(
    val items: LazyPagingItems<Alert>,
    val listener: CountryItem,
    val screen: HomeScreen
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Mark whether the index argument changed since the last composition
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip only when the index is known unchanged and the composer allows skipping; any other
        // dirty state forces the body to run again.
        if (dirty and 0x91 xor 0x90 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -514463284,
                    dirty,
                    -1,
                    SwiftProtect.decode("\ufff9\ufff6\uffe3\uffbe\ufff8\uffe9\ufff3\uffb0\uffce\uffd0\uffc1\uffde\uff9d\uffc9\uffc2\uffb0\uffdf\ufff1\uffbf\uffed\ufff3\uffe3\uffb5\uffed\ufff9\uffe1\uffe3\ufff2\uffe9\uffff\uffbe\uffe6\uffe3\uffa2\uffb0\uffb7\ufff7\ufffe\ufffe\uffbf\ufff2\uffe0\ufff1\uffe9\uffe7\uffef\uffb7\uffaa\ufff0\ufff5\uffbe\ufff6\ufff6\uffe1\ufff3\uffe5\uffe1\uffef\uffb3\uffb8\uffd9\uffd8\uffda\uffd9\uffdc\uffd3\uff9e\uffa5\uffe6\uffea\uffa6\uffa6\uffe0\uffab\uffbf")
                )
            }
            // A paging slot can still be a placeholder, so null items emit nothing here.
            val item = items[index]
            if (item != null) {
                composer.startReplaceGroup(-1730262355)
                // The interaction source is cached with a constant key, so it is created once per
                // slot and survives recompositions.
                val interactionSource = composer.cache(false) {
                    MutableInteractionSource()
                }
                composer.endReplaceGroup()
                val listener = listener
                composer.startReplaceGroup(-1730259372)
                // The click lambda is rebuilt only when the listener or item instance changes;
                // otherwise the cached one is reused, keeping the modifier stable.
                val onClick: () -> Unit = composer.cache(
                    composer.changedInstance(listener) or composer.changedInstance(item)
                ) {
                    ItemClickHandler(4, listener, item)
                }
                composer.endReplaceGroup()
                // With a null indication no ripple or press highlight is drawn for the tap.
                val modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                screen.Message(modifier, item, composer, 0, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the composer reuses the previous output for this slot.
            composer.skipToGroupEnd()
        }
    }
}
