/*
 * Reads and writes the chosen map type index in a private shared-preferences file.
 */
package app.location.ui

import android.content.Context
import com.brivono.track.find.gps.map.model.MapTypes

/** The map type chosen in the map settings, stored as its index in [MapTypes]. */
object MapTypePreferences {
    private const val PREFS = "map_settings"
    private const val KEY_MAP_TYPE = "map_type"

    /**
     * Defaults to 0 when unset and clamps to the MapTypes range, e.g. a stored 7 with four types
     * reads as 3.
     */
    fun getSavedMapType(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MAP_TYPE, 0).coerceIn(0, MapTypes.values().size - 1)

    fun saveMapType(context: Context, index: Int) {
        // apply() writes in the background; the index is stored as given, and reads clamp it.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MAP_TYPE, index).apply()
    }
}
