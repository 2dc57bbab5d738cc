/*
 * Supplies a reusable Compose ConstraintLayout block that pins an element's top under a given
 * reference. The variant is picked from i each time the block is invoked.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// i selects which set of constraints is applied below the referenced element.
class ConstraintAnchorLambda(
    val reference: ConstrainedLayoutReference,
    val i: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (this.i) {
            0 -> {
                scope.top.linkTo(this.reference.bottom)
            }
            1 -> {
                // Variant 1 leaves a 100.dp gap below the reference and centres the element across
                // the parent's width.
                scope.top.linkTo(this.reference.bottom, 100.dp)
                scope.centerHorizontallyTo(scope.parent)
            }
            else -> {
                // Any i other than 0 or 1, negatives included, stretches the element from the
                // reference's bottom to the parent's bottom, and fillToConstraints makes its
                // height follow those two links.
                scope.top.linkTo(this.reference.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.height = Dimension.fillToConstraints
            }
        }
    }
}
