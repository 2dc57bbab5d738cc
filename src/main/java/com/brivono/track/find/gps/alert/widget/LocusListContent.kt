/*
 * Dispatches on caseIndex to one of four unrelated actions. Case 0 dismisses input when given a
 * LatLng. Case 1 adds rows for a plain list, and case 2 adds rows for paged data plus a loading
 * footer. Any other value releases a mutex when given a Throwable. firstCapture and extra are
 * untyped and are cast inside the chosen branch, so each instance must pair its caseIndex with
 * matching capture types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.location.ui2.LocationScreen
import ui2.LocusItemFactory
import ui2.LocusItemKey
import ui2.LocusItemRenderer
import app.location.ui3.HomeScreen2
import ui3.LoadingIndicatorItem
import app.location.ui3.PagedItemRow
import com.google.android.gms.maps.model.LatLng
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.sync.MutexImpl

class LocusListContent(
    val caseIndex: Int,
    val firstCapture: Any?,
    val extra: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A mismatched capture or argument type makes the cast in its branch throw
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                // The cast only checks the argument; its coordinates are not used.
                p1 as LatLng
                ((firstCapture) as FocusManager).clearFocus()
                ((extra) as SoftwareKeyboardController?)?.hide()
                return Unit
            }
            1 -> {
                p1 as LazyListScope
                val items: List<Any?> = (firstCapture) as List<Any?>
                // No key is given, so rows are identified by position, and the count is read from
                // the list at the moment this runs.
                p1.items(
                    count = items.size,
                    key = null,
                    contentType = LocusItemFactory(
                        LocusItemKey,
                        items
                    ),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        LocusItemRenderer(
                            items,
                            (extra) as LocationScreen
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            2 -> {
                p1 as LazyListScope
                val pagedStates: LazyPagingItems<Any> =
                    (firstCapture) as LazyPagingItems<Any>
                // itemCount is read now, so rows added by later page loads appear only when this
                // builder runs again.
                p1.items(
                    count = pagedStates.itemCount,
                    itemContent = composableLambdaInstance(
                        -514424535,
                        true,
                        PagedItemRow(
                            pagedStates,
                            (extra) as HomeScreen2
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The footer is added only while appending is loading, and it sits after all paged
                // rows. A loading refresh or prepend adds nothing.
                if (pagedStates.loadState.append == LoadState.Loading) {
                    p1.item(
                        key = SwiftProtect.decode(""),
                        contentType = SwiftProtect.decode(
                            ""
                        ),
                        content = LoadingIndicatorItem
                    )
                }
                return Unit
            }
            else -> {
                // Every caseIndex other than 0 to 2, negative values included, lands here, and the
                // Throwable itself is not used.
                p1 as Throwable
                val context =
                    (extra) as MutexImpl.CancellableContinuationWithOwner
                ((firstCapture) as MutexImpl).unlock(
                    context.owner
                )
                return Unit
            }
        }
    }
}
