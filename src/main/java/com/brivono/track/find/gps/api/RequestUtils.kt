/*
 * Keeps the ids and the body encoding the API requests use: a per-install id kept in private
 * preferences, a per-process session id, and JSON request bodies.
 */
package com.brivono.track.find.gps.api

import android.content.Context
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Install and session ids the requests carry, and the JSON body they send. */
internal object RequestUtils {
    const val INSTALL_HEADER = "X-Install-Id"
    private const val PREFS_NAME = "tracker_install"
    private const val INSTALL_KEY = "install_id"
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val session = UUID.randomUUID().toString()

    /** A random id made on first use and kept for the life of the install. */
    @Synchronized
    fun appSetId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The first caller creates and saves the id. commit writes synchronously, and
        // @Synchronized stops two threads in this process from making different ids.
        return prefs.getString(INSTALL_KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(INSTALL_KEY, it).commit()
        }
    }

    fun sessionId(): String = session

    fun wrap(json: String): RequestBody = json.toRequestBody(jsonType)
}
