/*
 * Constraint block for ConstraintLayout that puts an element's end 26 dp short of the close
 * button's end and stretches its top and bottom to the bookmark element.
 */
package app.location.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintEndTopBottom(
    val closeButtonReference: ConstrainedLayoutReference,
    val bookMarkLayoutReference: ConstrainedLayoutReference
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        with(p1 as ConstrainScope) {
            end.linkTo(closeButtonReference.end, margin = 26.dp)

            top.linkTo(bookMarkLayoutReference.top)
            bottom.linkTo(bookMarkLayoutReference.bottom)
        }
        return Unit
    }
}
