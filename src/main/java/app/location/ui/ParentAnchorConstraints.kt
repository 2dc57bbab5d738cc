package app.location.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the start, top and end anchors to the matching anchors of [ConstrainScope.parent].
 */
object ParentAnchorConstraints : (ConstrainScope) -> Unit {
    /**
     * The constrained item spans the parent's width from the top; the bottom is left free.
     */
    override fun invoke(parent: ConstrainScope) {
        parent.start.linkTo(parent.parent.start)
        parent.top.linkTo(parent.parent.top)
        parent.end.linkTo(parent.parent.end)
    }
}
