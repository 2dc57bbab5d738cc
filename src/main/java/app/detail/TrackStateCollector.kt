/*
 * Feeds user-list updates into the view model's pending item by matching on userId, and writes the
 * match on the main dispatcher.
 */
package app.detail

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TrackStateCollector<T>(
    private val viewModel: LocationViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val items = (value as GarreTix.RouteGroup).items
        if (items != null) {
            val item = items.firstOrNull { item ->
                TextUtils.equals(
                    item.userId,
                    viewModel.pendingMessage.value.userId
                )
            }
            withContext(Dispatchers.Main) {
                // Null items or no matching userId leave pendingMessage unchanged.
                // TextUtils.equals also counts two null ids as equal.
                item?.let { viewModel.pendingMessage.value = it }
            }
        }
    }
}
