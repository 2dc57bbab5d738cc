/*
 * Pins a child to both horizontal edges of the parent and places its top below one of two
 * references, chosen by a Compose Boolean state.
 */
package app.location.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConditionalTopConstraint(
    val anchorReference: ConstrainedLayoutReference,
    val otherReference: ConstrainedLayoutReference,
    val useAnchor: MutableState<Boolean>
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        // True selects the anchor's bottom and false the other reference's bottom; the state is
        // read each time this block runs.
        constrainScope.top.linkTo(
            if (useAnchor.value) anchorReference.bottom else otherReference.bottom
        )
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
