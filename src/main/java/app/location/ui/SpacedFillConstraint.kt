/*
 * Places a child from an anchor's end to a right reference's start and stretches its height to the
 * anchor's height, inset by 6 dp on each side.
 */
package app.location.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpacedFillConstraint(
    val anchorReference: ConstrainedLayoutReference,
    val rightReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // The anchor serves as both the left neighbour and the vertical guide.
        constrainScope.start.linkTo(anchorReference.end)
        constrainScope.top.linkTo(anchorReference.top, margin = 6.dp)
        constrainScope.bottom.linkTo(anchorReference.bottom, margin = 6.dp)
        constrainScope.end.linkTo(rightReference.start)
        constrainScope.height = Dimension.fillToConstraints
    }
}
