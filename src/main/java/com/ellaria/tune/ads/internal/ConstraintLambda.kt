package com.ellaria.tune.ads.internal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.ellaria.tune.ads.LoadedAd

// Several small lambdas merged into one class; switchIndex selects which body runs.
class ConstraintLambda(val switchIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any index other than 0 or 1 falls through to the last branch, so an unexpected index
        // still runs the top-anchor body rather than failing.
        when (switchIndex) {
            0 -> {
                // The cast throws ClassCastException if the argument is not a LoadedAd, and
                // likewise for ConstrainScope in the other branches.
                val ad = p1 as LoadedAd
                val platform = ad.platform
                return platform
            }
            1 -> {
                val constraintScope = p1 as ConstrainScope

                // Pinned 16dp from the parent's start and centered vertically within the parent.
                constraintScope.start.linkTo(constraintScope.parent.start, margin = 16.dp)
                constraintScope.centerVerticallyTo(constraintScope.parent)

                return Unit
            }
            else -> {
                val constraintScope = p1 as ConstrainScope

                // Only the scope's top is linked, to the parent's top.
                val topAnchor = constraintScope.top
                topAnchor.linkTo(constraintScope.parent.top)

                return Unit
            }
        }
    }
}
