package app.location.ui

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

// Places each placeable relatively, with x computed from offsetRef and y taken from offsets at the same index.
internal class PlaceRelativeAction(
    private val placeables: ArrayList<Placeable>,
    private val offsets: ArrayList<Int>,
    private val offsetRef: Ref.IntRef,
) : ComposeCallbacks.ConstraintBlock {

    override fun invoke(it: Any?): Any? {
        it as Placeable.PlacementScope
        placeables.forEachIndexed { index, placeable ->
                val i = offsets[index];
                with(it) {
                    placeable.placeRelative(
                        ComposeHelpers.PrimitiveDispatcher.placeableOffset(placeable,
                            offsetRef.element, 2),
                        i)
                }
            }
        return Unit
    }
}
