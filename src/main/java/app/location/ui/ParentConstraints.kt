/*
 * Constraint block that centers an element horizontally in the parent and aligns its top with the
 * top of topRef, leaving its size at the default.
 */
package app.location.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ParentConstraints(
    private val topRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(topRef.top)
            end.linkTo(parent.end)
        }
    }
}
