/*
 * Constraint block that sizes one element from three sibling references. It can be passed as a
 * constrainAs block, because (ConstrainScope) -> Unit and ConstrainScope.() -> Unit are the same
 * function type in Kotlin.
 */
package app.location.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Spans horizontally between startRef and endRef, vertically inset 6dp inside verticalRef.
class FillBetweenConstraints(
    private val startRef: ConstrainedLayoutReference,
    private val verticalRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(startRef.end)
            top.linkTo(verticalRef.top, margin = 6.dp)
            bottom.linkTo(verticalRef.bottom, margin = 6.dp)
            end.linkTo(endRef.start)
            // fillToConstraints makes the size equal the span between the links; with the default
            // wrap content, the element would only be centered between them.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
