/*
 * Each call casts the receiver to the type its kind expects, so a ConstrainScope passed with the
 * iterator kind, or a Sequence passed with kind 0 or 1, throws ClassCastException.
 */
package ads.nativead

import androidx.constraintlayout.compose.ConstrainScope

// Shared function body: [kind] 0 and 1 apply constraints, any other value returns the sequence's iterator.
class ConstraintBlock2(val kind: Int) : (Any) -> Any {
    override fun invoke(receiver: Any): Any {
        when (kind) {
            // Pins end, top and bottom to the parent, which centres the element vertically against
            // the end edge.
            0 -> {
                val ref = receiver as ConstrainScope
                ref.end.linkTo(ref.parent.end)
                ref.bottom.linkTo(ref.parent.bottom)
                ref.top.linkTo(ref.parent.top)
            }
            1 -> {
                val ref = receiver as ConstrainScope
                ref.top
                    .linkTo(ref.parent.top)
            }
            else -> {
                return (receiver as Sequence<Any>).iterator()
            }
        }
        return Unit
    }
}
