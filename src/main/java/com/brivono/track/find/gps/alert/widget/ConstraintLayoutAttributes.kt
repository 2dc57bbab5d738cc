/*
 * Builds the constraint set of one row from three references created from the ids
 * SwiftProtect.decode returns. The first is placed 16dp from the parent's start, the second 12dp
 * after the first one's end, and the third flush with the parent's end with no margin. All three
 * are centred vertically in the parent.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetScope
import com.ellaria.protect.SwiftProtect

/** The constraint set of a language row: flag at the start, its name after it, the check mark at the end. */
class ConstraintLayoutAttributes(private val kind: Int) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        val flag = scope.createRefFor(SwiftProtect.decode("\ufff5\ufff3\ufffd\uffbf"))
        val name = scope.createRefFor(SwiftProtect.decode("\ufff2\ufff1\uffff\uffb4"))
        val check = scope.createRefFor(SwiftProtect.decode("\uffff\ufffb\ufff0\uffa5\ufffd"))
        scope.constrain(flag) {
            start.linkTo(parent.start, 16.dp)
            centerVerticallyTo(parent)
        }
        scope.constrain(name) {
            start.linkTo(flag.end, 12.dp)
            centerVerticallyTo(parent)
        }
        scope.constrain(check) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
