/*
 * Opens a map search for a category around the user's current position, first as a geo: intent
 * and, when no app takes that, as a web maps search URL.
 */
package app.location.nearby

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** A tap on a nearby category: searches the maps for it around my location. */
class NearbySearchAction(
    private val activity: LocationAdsActivity,
    private val category: String
) : () -> Unit {
    override fun invoke() {
        val at = activity.userLatLng
        // Encoded once for both URIs, so "gas station" becomes "gas%20station".
        val query = Uri.encode(category)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${at.latitude},${at.longitude}?q=$query")))
        } catch (_: ActivityNotFoundException) {
            // Reached only when no activity handles the geo: URI; same position at zoom 15, and a
            // failure here is not caught.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/$query/@${at.latitude},${at.longitude},15z"))
            )
        }
    }
}
