/*
 * A reusable constraint block that places an element in the gap between two others.
 */
package location

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Puts the element below [above] and over [below], centred across the parent.
class TopConstraint(
    val above: ConstrainedLayoutReference,
    val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom centres the element vertically in that gap. As a function type,
     * an instance can be passed straight to constrainAs.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom)
        scope.bottom.linkTo(below.top)
        scope.centerHorizontallyTo(scope.parent)
    }
}
