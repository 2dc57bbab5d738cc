/*
 * Loads the subway data over plain HttpURLConnection. baseUrl picks the address from the tools
 * settings or else the string resource, and getLines and getLocation each read one JSON file on
 * the IO dispatcher. An HTTP status other than 200, a network error or a missing field is thrown
 * to the caller.
 */
package com.brivono.track.find.gps.api.subway

import android.content.Context
import app.context.MainApplication
import com.brivono.track.find.gps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

// The subway data server: its line list, and a rough location of this device. Its address is a setting.
object SubwayRepository {
    const val PREFS = "tools_settings"
    const val KEY_DATA_URL = "subway_data_url"

    fun baseUrl(context: Context = MainApplication.getInstance()): String {
        val url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_DATA_URL, null) ?: context.getString(R.string.subway_data_url)
        // The trailing slash matters: URL resolution replaces the last path segment of a base that
        // lacks one, both for the file names and for each line's url.
        return if (url.endsWith("/")) url else "$url/"
    }

    suspend fun getLines(): List<TransitLine> = withContext(Dispatchers.IO) {
        val base = baseUrl()
        val array = JSONArray(read(base + "lines.json"))
        (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            // A line's url may be relative, in which case it is resolved against the base; an
            // absolute url is kept as it is.
            TransitLine(item.getString("id"), item.getString("name"), item.getString("city"), URL(URL(base), item.getString("url")).toString())
        }
    }

    suspend fun getLocation(): LocationPoint? = withContext(Dispatchers.IO) {
        val json = JSONObject(read(baseUrl() + "location.json"))
        LocationPoint(json.getDouble("lng"), json.getDouble("lat"))
    }

    private fun read(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 6000
        connection.readTimeout = 6000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP ${connection.responseCode}")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
