/*
 * Renders one of two map layers, chosen by kind. Kind 0 passes the fix held in a MutableState to a
 * MarkerOverlay. Any other kind reads a RouteViewModel and draws a translucent dashed route with
 * end markers, then an opaque blue path with a marker at its end. The meaning of content and
 * subject depends on kind, so callers must pair them to match or the casts throw.
 */
package app.location.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.location.ui2.LocationScreen
import app.location.ui2.RouteViewModel
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.compose.Polyline

// kind 0 shows the marker overlay for the last fix; any other kind draws the route lines
class ListRenderer(
  @JvmField val kind: Int,
  @JvmField val content: Any,
  @JvmField val subject: Any,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    when (kind) {
      0 -> {
        val lastRecordedFix = (subject as MutableState<*>).value as GarreTix.LocationFix?
        (content as MarkerOverlay).showMarker(lastRecordedFix)
      }
      else -> {
        // Dashed pattern shared by both route lines
        val effects = listOf(Dash(60.0f), Gap(20.0f))
        val w = subject as RouteViewModel
        // remember keeps the first state object read from the view model. Reading its value below
        // subscribes the composable, so updates redraw the lines.
        val coords = remember { w.visiblePoints }
        val value = coords.value
        val remembered = remember { w.pathPoints }
        val value2 = remembered.value
        Polyline(
        points = value,
        color = Color(0x66111613),
        startCap = RoundCap(),
        endCap = RoundCap(),
        geodesic = true,
        jointType = JointType.ROUND,
        width = 10.0f,
        pattern = effects,
      )
        (content as LocationScreen).apply {
        // A single point gets one marker, because first and last coincide. Three points get
        // markers at index 0 and index 2.
        if (value.isNotEmpty()) {
          MapMarker((value.first()))
          if (value.size > 1) MapMarker(value.last())
        }
      }
        // An empty path returns early, skipping the blue line and its marker. Without this check,
        // value2.last() would throw.
        if (value2.isEmpty()) {
          return
        }
        val remembered2 = remember { w.markerIcon }
        val value3 = remembered2.value
        Polyline(
        points = value2,
        color = Color(0xFF2E63E8),
        startCap = RoundCap(),
        endCap = RoundCap(),
        geodesic = true,
        jointType = JointType.ROUND,
        width = 10.0f,
        pattern = effects,
      )
        (content as LocationScreen).apply {
        // The icon value is converted to Int before the marker is placed on the path's final
        // point.
        ColoredMarker(value2.last(), value3.toInt())
      }
      }
    }
  }
}
