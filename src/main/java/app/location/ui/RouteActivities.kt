/*
 * Three small activities, each fed by intent extras that its companion's toIntent builds: one
 * hosts a Street View panorama, the other two hand a directions or search URI to whichever app
 * handles it and then finish at once. All three toIntent methods put the show-ad flag under the
 * same StreetViewActivity.EXTRA_SHOW_AD key.
 */
package app.location.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat
import app.places.SelectedRouteResult
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.StreetViewPanoramaView
import com.google.android.gms.maps.model.LatLng

/** Street view of a position. */
class StreetViewActivity : ComponentActivity() {
    private lateinit var panorama: StreetViewPanoramaView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat gives a typed lookup that works across API levels; the result is null when
        // the extra is missing.
        val position = IntentCompat.getParcelableExtra(intent, EXTRA_POSITION, LatLng::class.java)
        panorama = StreetViewPanoramaView(this, StreetViewPanoramaOptions().position(position))
        // The panorama view needs the activity lifecycle forwarded by hand: onCreate here, then
        // onResume, onPause and onDestroy below.
        panorama.onCreate(savedInstanceState)
        setContentView(panorama)
    }

    override fun onResume() {
        super.onResume()
        panorama.onResume()
    }

    override fun onPause() {
        // In pause and destroy the view is called before super; in resume it is called after
        // super.
        panorama.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        panorama.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_POSITION = "position"
        /**
         * The other two activities' toIntent put their ad flag under this key too.
         */
        const val EXTRA_SHOW_AD = "show_ad"

        fun toIntent(context: Context, position: LatLng, showAd: Boolean): Intent =
            Intent(context, StreetViewActivity::class.java).putExtra(EXTRA_POSITION, position).putExtra(EXTRA_SHOW_AD, showAd)
    }
}

/** Directions to a place (or from here when there is none), handed to the maps app. */
class DirectionsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when no route was passed; the URI is then only the base directions URL, and with a
        // route at 48.85, 2.35 it ends in "&destination=48.85,2.35".
        val route = IntentCompat.getParcelableExtra(intent, EXTRA_ROUTE, SelectedRouteResult::class.java)
        val uri = Uri.parse("https://www.google.com/maps/dir/?api=1" +
                (route?.let { "&destination=${it.position.latitude},${it.position.longitude}" } ?: ""))
        // Any failure to start, including no handler, is swallowed, and the activity finishes
        // either way, so it never stays on screen.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (_: Exception) {
        }
        finish()
    }

    companion object {
        const val EXTRA_ROUTE = "route"

        /**
         * route may be null; the extra is then stored as null and read back as null.
         */
        fun toIntent(context: Context, route: SelectedRouteResult?, showAd: Boolean): Intent =
            Intent(context, DirectionsActivity::class.java).putExtra(EXTRA_ROUTE, route)
                .putExtra(StreetViewActivity.EXTRA_SHOW_AD, showAd)
    }
}

/** Search for places matching a text, handed to the maps app. */
class SearchActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing query becomes an empty search text.
        val query = intent.getStringExtra(EXTRA_QUERY).orEmpty()
        try {
            // geo:0,0 with q asks for a text search that is not tied to a given position; the text
            // is URI-encoded first.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query))))
        } catch (_: Exception) {
        }
        finish()
    }

    companion object {
        const val EXTRA_QUERY = "query"

        fun toIntent(context: Context, query: String, showAd: Boolean): Intent =
            Intent(context, SearchActivity::class.java).putExtra(EXTRA_QUERY, query)
                .putExtra(StreetViewActivity.EXTRA_SHOW_AD, showAd)
    }
}
