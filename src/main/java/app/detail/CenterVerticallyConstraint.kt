/*
 * Centers a constrained composable vertically in its parent and pins its end 16 dp from the
 * parent's end.
 */
package app.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CenterVerticallyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.centerVerticallyTo(receiver.parent)
        receiver.end.linkTo(receiver.parent.end, margin = 16.dp)

    }
}
