package com.brivono.track.find.gps.alert.widget

import androidx.constraintlayout.compose.ConstraintSetScope

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class ConstraintLayoutAttributes(private val kind: Int) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {}
}
