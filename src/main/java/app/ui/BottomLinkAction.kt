/*
 * Constraint block for ConstraintLayout that pins a composable's top edge 5 dp below the bottom
 * edge of the given reference.
 */
package app.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomLinkAction(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val spacing: Dp = 5.dp
        scope.top.linkTo(reference.bottom, margin = spacing)
    }
}
