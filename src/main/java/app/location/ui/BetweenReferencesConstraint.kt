/*
 * Constrains a ConstraintLayout child to sit horizontally between two references while its top and
 * bottom match an anchor's.
 */
package app.location.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BetweenReferencesConstraint(
    val anchorReference: ConstrainedLayoutReference,
    val rightReference: ConstrainedLayoutReference,
    val leftReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchorReference.top)
        // The end follows the right reference's start and the start follows the left reference's
        // end, so the child's width spans the gap between them.
        constrainScope.end.linkTo(rightReference.start)
        constrainScope.start.linkTo(leftReference.end)
        constrainScope.bottom.linkTo(anchorReference.bottom)
    }
}
