package com.brivono.track.find.gps.alert.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.consent.ui.LayoutDimens

class BottomConstraintBlock(
    @JvmField val reference: ConstrainedLayoutReference,
    @JvmField val index: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (index) {
            0 -> ConstraintAnchors.TaskDispatcher.topAnchor("", scope).linkTo(reference.bottom, margin = 32.dp)
            1 -> {
                val dimen = LayoutDimens.value
                ConstraintAnchors.TaskDispatcher.topAnchor("", scope).linkTo(reference.bottom, margin = 6.dp)
                scope.centerHorizontallyTo(scope.parent)
            }
            else -> ConstraintAnchors.TaskDispatcher.topAnchor("", scope).linkTo(reference.bottom)
        }
    }
}
