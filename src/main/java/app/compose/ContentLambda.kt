/*
 * Dispatches on `type` to one of three callbacks: add a tapped map coordinate to a route view
 * model, emit lazy grid cells that render feature cards, or constrain an element between two
 * layout references. Each branch casts the argument and both constructor values to its expected
 * types, then returns Unit.
 */
package app.compose

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import app.analytics.AnalyticsTracker
import androidx.compose.foundation.lazy.grid.items
import app.location.nearby.LocationAdsActivity

import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.alert.widget.YearValueProvider
import com.ellaria.protect.SwiftProtect

// One class serves three lambdas; `type` selects which body runs.
class ContentLambda(
    val type: Int, val first: Any, val second: Any
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (type) {
            0 -> {
                val latLong = value as LatLng
                val viewModel = first as RouteViewModel
                val context = second as Context
                val state = viewModel.state.value

                // Points are appended only while fewer than 11 are stored, so the route tops out
                // at 11: at size 10 the add makes 11, and at size 11 a toast is shown and nothing
                // changes.
                if (!(state.points.size < 11)) {
                    Toast.makeText(context, com.brivono.track.find.gps.R.string.sf, Toast.LENGTH_SHORT).show()
                    return Unit
                }

                // A new list is built from the pre-update snapshot and handed over whole.
                val updated = state.points.toMutableList()
                updated.add(latLong)
                viewModel.updatePoints(updated)

                val params = LinkedHashMap<String, Any>()
                // `state` was read before `updatePoints`, so this checks the count without the new
                // point: the first tap logs a fixed value, and later taps log the earlier count.
                if (state.points.isEmpty()) {
                    params[SwiftProtect.decode("")] = SwiftProtect.decode("")
                } else {
                    params[SwiftProtect.decode("")] = state.points.size
                }
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), params)
            }

            1 -> {
                val dest = value as LazyGridScope
                val route = first as List<Any?>
                val result = second as LocationAdsActivity

                // Every route element must be a GradientItem, or the cast throws.
                dest.items(route, key = YearValueProvider(1)) { item ->
                    result.FeatureCard(item as LocationAdsActivity.GradientItem)
                }
            }

            else -> {
                // Places the element below `first` and above `second`.
                val target = value as ConstrainScope
                target.top.linkTo((first as ConstrainedLayoutReference).bottom)
                target.bottom.linkTo((second as ConstrainedLayoutReference).top)
            }
        }
        return Unit
    }
}
