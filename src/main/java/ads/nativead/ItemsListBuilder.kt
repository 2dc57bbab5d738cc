/*
 * Takes the list, the selection, the page state, the select callback and the options once, then
 * passes them to contentTypeFor and itemContent when the lazy list scope runs.
 */
package ads.nativead

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

// Adds one indexed list item per entry of [items].
class ItemsListBuilder(
    val items: SnapshotStateList<StatusItem>,
    val selectedIndex: MutableIntState,
    val pageState: LanguagePicker,
    val onSelect: (StatusItem) -> Unit,
    val config: ContentWidgetOptions
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        val listScope: LazyListScope = receiver
        // The count is items.size at the moment this runs, so an empty list adds no items.
        listScope.items(
            count = items.size,
            contentType = contentTypeFor(items),
            itemContent = itemContent(
                items,
                selectedIndex,
                pageState,
                onSelect,
                config
            )
        )
    }
}
