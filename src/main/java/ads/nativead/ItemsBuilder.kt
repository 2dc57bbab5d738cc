/*
 * Fills a lazy list with one item per entry of a snapshot list, and hands each item's content the
 * list, the shared selected index, the owner widget and the footer callback.
 */
package ads.nativead

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList

class ItemsBuilder(
    val items: SnapshotStateList<*>,
    val selectedIndex: MutableIntState,
    val owner: ContentWidget,
    val footer: (PagerConfig) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val snapshotStateList = items
        // A null key leaves items keyed by their position, and the same list also supplies each
        // item's content type.
        scope.items(
            count = snapshotStateList.size,
            key = null,
            contentType = ItemsKeyLambda(snapshotStateList),
            itemContent = composableLambdaInstance(
                key = -1091073711,
                tracked = true,
                block = ItemContentLambda(snapshotStateList, selectedIndex, owner, footer, snapshotStateList)
            )
        )
    }

}
