/*
 * Constrains a composable's top below a reference element, with the margin and centering picked by
 * index.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomConstraintBlock(
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val index: Int
) : (ConstrainScope) -> Unit {
    /**
     * Index 0 leaves a 32 dp gap, and index 1 leaves 6 dp and also centers horizontally in the
     * parent. Any other index attaches with no margin.
     */
    override fun invoke(scope: ConstrainScope) {
        when (index) {
            0 -> scope.top.linkTo(reference.bottom, margin = 32.dp)
            1 -> {
                scope.top.linkTo(reference.bottom, margin = 6.dp)
                scope.centerHorizontallyTo(scope.parent)
            }
            else -> scope.top.linkTo(reference.bottom)
        }
    }
}
