/*
 * Reads scope and target according to kind, casting with `as`, so a scope or target of the wrong
 * type throws ClassCastException. Kind 0 links three screen references, and any other kind paints
 * a Drawable.
 */
package app.areas

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.core.graphics.drawable.updateBounds
import app.actions.ChainConstraint
import com.brivono.track.find.gps.alert.widget.EdgeConstraint

/**
 * Multi-purpose lambda: kind 0 defines constraint layout, any other kind draws drawable into canvas.
 */
class ConstraintDrawLambda(@JvmField val target: Any, @JvmField val kind: Int) : ComposeFunctions.ConstraintBlock {
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val cs = scope as ConstraintSetScope
                val screen = target as PlacesSearchScreen
                val searchBar = cs.createRefFor(screen.searchBarTag)
                val resultsList = cs.createRefFor(screen.resultsTag)
                val expandButton = cs.createRefFor(screen.expandedFlag)
                with(cs) {
                    // The search bar's constraint names the results list, which itself names both
                    // the search bar and the expand button.
                    constrain(searchBar, ReferenceConstraintLambda(resultsList, 0))
                    constrain(resultsList, ChainConstraint(2, searchBar, expandButton))
                    constrain(expandButton, EdgeConstraint(resultsList, 2))
                }
            }
            else -> {
                val drawScope = scope as DrawScope
                // The canvas size is in pixels and is used directly as
                // the drawable bounds.
                val width = drawScope.size.width.toInt()
                val height = drawScope.size.height.toInt()
                (target as Drawable).apply {
                    // Bounds are set before draw because a Drawable paints only within its current
                    // bounds.
                    updateBounds(0, 0, width, height)
                    // nativeCanvas exposes the underlying Android Canvas, which Drawable.draw
                    // needs instead of the Compose canvas.
                    draw(drawScope.drawContext.canvas.nativeCanvas)
                }
            }
        }
    }
}
