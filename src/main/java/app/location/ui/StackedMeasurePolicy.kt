/*
 * Stacks children top to bottom at x 0. Each child is measured once with the incoming constraints,
 * the layout is as wide as the widest child, and its height comes from the summed child heights
 * and the gap.
 */
package app.location.ui

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class StackedMeasurePolicy(val gap: Int) : MeasurePolicy{

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        val items = ArrayList<Placeable>()
        var width = 0

        measurables.forEachIndexed { _, measurable ->
            val placeable = measurable.measure(constraints)
            items.add(placeable)
            width = maxOf(width, placeable.width)
        }

        val positions = ArrayList<Int>()
        var y = 0

        var height = 0

        items.forEachIndexed { _, placeable ->
            positions.add(y)
            // Each child starts where the previous one ended, so heights 10 and 20 give offsets 0
            // and 10.
            y += placeable.height
            height += placeable.height
        }

        // Doubles the summed heights and subtracts gap, so heights 10 and 20 with gap 4 give 56.
        height = height * 2 - gap

        //place children at their computed positions;
        //at this point, we already measured our children.
        return layout(width, height) {
            items.forEachIndexed() { i, placeable ->
                placeable.placeRelative(0, positions[i])
            }
        }
    }
}
