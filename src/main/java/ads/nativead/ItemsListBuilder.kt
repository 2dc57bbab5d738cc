package ads.nativead

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

// Adds one indexed list item per entry of [items].
class ItemsListBuilder(
    val items: SnapshotStateList<Any?>,
    val selectedIndex: MutableIntState,
    val pageState: PageState,
    val onSelect: (Any) -> Any,
    val config: ContentWidgetOptions
) : (Any) -> Any {
    override fun invoke(receiver: Any) {
        val listScope: LazyListScope = receiver as LazyListScope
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
