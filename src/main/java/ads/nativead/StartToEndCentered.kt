/*
 * Places a child 12 dp after the reference's end, centered vertically in the parent, the same as
 * index 0 of AnchorConstraintBlock.
 */
package ads.nativead

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartToEndCentered(val reference: ConstrainedLayoutReference) :
       (Any) -> Unit {
    override fun invoke(p1: Any) {
       // Non-ConstrainScope arguments throw ClassCastException.
       val scope = p1 as ConstrainScope
            scope.start.linkTo(
           reference.end, margin =
            12.dp
           )
            scope.centerVerticallyTo(scope.parent)
    }
}
