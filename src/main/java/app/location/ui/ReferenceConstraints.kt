/*
 * Constraint block for Compose ConstraintLayout that insets a composable 26dp from the reference's
 * start and 32dp from its top, and anchors its bottom to the reference's bottom.
 */
package app.location.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ReferenceConstraints(val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(reference.start, 26.dp)
        p1.top.linkTo(reference.top, 32.dp)
        p1.bottom.linkTo(reference.bottom)
        // Because top and bottom are both linked, wrapContent keeps the content's own height, and
        // the content is positioned between those anchors rather than stretched.
        p1.height = Dimension.wrapContent
    }
}
