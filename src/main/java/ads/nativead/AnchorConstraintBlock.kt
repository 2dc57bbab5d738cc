/*
 * Supplies a ConstraintLayout constraint block that places one child relative to a given
 * reference, choosing one of three placements by index.
 */
package ads.nativead

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AnchorConstraintBlock(
    val reference: ConstrainedLayoutReference,
    val index: Int
) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Any argument that is not a ConstrainScope throws ClassCastException here.
        val scope = p1 as ConstrainScope
        // Only 0 and 1 have their own placements; every other index, such as -1 or 5, falls to the
        // else branch.
        when (index) {
            0 -> {
                // Start follows the reference's end, centered vertically in the parent
                scope.start.linkTo(reference.end, margin = 12.dp)
                scope.centerVerticallyTo(scope.parent)
            }
            1 -> {
                scope.bottom.linkTo(scope.parent.bottom, margin = 25.dp)
                scope.end.linkTo(scope.parent.end)
                scope.start.linkTo(reference.end)
            }
            else -> {
                scope.bottom.linkTo(reference.top, margin = 16.dp)
                scope.end.linkTo(scope.parent.end, margin = 4.dp)
            }
        }
    }
}
