/*
 * Builds a ConstraintLayout constraint block that places one element against a reference, in a
 * layout chosen by mode.
 */
package ads.nativead

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintBlock(
    val reference: ConstrainedLayoutReference,
    val mode: Int
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Only 0 gives the side-by-side layout; every other mode stacks the element above the
        // reference.
        when (mode) {
            0 -> {
                scope.start.linkTo(reference.end, 12.dp)
                scope.centerVerticallyTo(scope.parent)
            }

            else -> {
                scope.bottom.linkTo(reference.top)
                scope.end.linkTo(scope.parent.end, 4.dp)
            }
        }
    }
}
