/*
 * Constraint block for ConstraintLayout that matches an element's top and bottom to one reference
 * and places it horizontally between another reference's end and the parent's end.
 */
package app.location.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintTopBottomChain(
    val verticalReference: ConstrainedLayoutReference,
    val horizontalReference: ConstrainedLayoutReference
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        with(p1 as ConstrainScope) {
            top.linkTo(verticalReference.top)

            bottom.linkTo(verticalReference.bottom)

            end.linkTo(parent.end)
            start.linkTo(horizontalReference.end)
        }
        return Unit
    }
}
