/*
 * A constraint block that fits an element vertically between two references and can also make it
 * full width.
 */
package nativead

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the element between [above] and [below]; [kind] 1 also stretches it across the parent.
class ConstraintBlock3(
    val kind: Int,
    val above: ConstrainedLayoutReference,
    val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom)
        scope.bottom.linkTo(below.top)
        // Any other kind sets no horizontal links and keeps the element's own width.
        if (kind == 1) {
            scope.linkTo(scope.parent.start, scope.parent.end)
            // With start and end linked to the parent, fillToConstraints makes the element exactly
            // as wide as the parent.
            scope.width = Dimension.fillToConstraints
        }
    }
}
