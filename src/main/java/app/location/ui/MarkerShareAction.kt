/*
 * Marker click handler that, when the checker says the user is not a group owner, shows a short
 * toast and opens a chooser to share the given text.
 */
package app.location.ui

import GarreTix.LocationFix
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.android.gms.maps.model.Marker
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect

class MarkerShareAction(
    val checker: LocationFix,
    val context: Context,
    val marker: MarkerOverlay,
    val shareText: String
) : (Marker) -> Boolean {
    override fun invoke(clickedMarker: Marker): Boolean {
        // Group owners get no toast and no share sheet, but the result is still false.
        if (!checker.isGroupOwner()) {
            Toast.makeText(
                context,
                R.string.g8,
                Toast.LENGTH_SHORT
            ).show()
            val shareIntent = Intent().apply {
                action = SwiftProtect.decode("")
                type = SwiftProtect.decode("")
                putExtra(SwiftProtect.decode(""), shareText)
            }
            // Any exception from starting the chooser is caught and ignored.
            try {
                context.startActivity(Intent.createChooser(shareIntent, null))
            } catch (_: Exception) {
            }
        }
        // In the maps click-listener convention, false means the click is not consumed, so the
        // default marker behaviour still runs.
        return false
    }
}
