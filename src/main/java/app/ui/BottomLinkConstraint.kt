/*
 * Builds a ConstraintLayout constraint block for Compose that attaches the constrained element's
 * top edge to the bottom edge of the given reference element.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ellaria.protect.SwiftProtect

class BottomLinkConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(o: ConstrainScope) {
        SwiftProtect.decode("\uffb8\uffe4\ufffa\uffb8\uffe0\uffb4\uffff\ufff1\uffe5\uffe5\uffe4\uffe3\uffb0\uffe2\uffe3\uffdf\uffef")
        o.top.linkTo(reference.bottom)
    }
}
