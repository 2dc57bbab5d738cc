/*
 * Builds and sends the tracker server's POST calls. Each request type fixes a path, a JSON body
 * and a cache flag, and buildRequest joins the base address, the install header and the body.
 * latestFetch runs one request synchronously on the shared OkHttp client and unwraps the payload
 * object of the reply.
 */
package com.brivono.track.find.gps.api

import android.content.Context
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.utils.ConfigStore
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The tracker server's calls: one request per [TrackerRepo] call, each posting its JSON body to its own path. */
internal object ApiRequests {
    /** System property that overrides the server address of `R.string.tracker_api_url`. */
    const val BASE_URL_PROPERTY = "tracker.api.url"

    abstract class Post(context: Context, private val path: String, private val body: String, private val cached: Boolean) :
        RestApi(context) {
        override fun buildRequest(): Request = Request.Builder()
            .url(baseUrl(context) + path)
            .header(RequestUtils.INSTALL_HEADER, RequestUtils.appSetId(context))
            .post(RequestUtils.wrap(body))
            .build()

        override fun isCacheEnabled() = cached

        suspend fun execute(): Result<JSONObject?> = graceFetch()
    }

    class ReportLocationRequest(context: Context, body: String) : Post(context, "location/report", body, false)
    class GetTrackingUsersRequest(context: Context) : Post(context, "users/list", "{}", false)
    class ModifyTrackingUserRequest(context: Context, body: String) : Post(context, "users/modify", body, false)
    class GetUserTrackRequest(context: Context, body: String) : Post(context, "users/track", body, false)
    class RemoveTrackingUserRequest(context: Context, body: String) : Post(context, "users/remove", body, false)
    class AddTrackingUserRequest(context: Context, body: String) : Post(context, "users/add", body, false)
    /**
     * The only call with caching enabled; its body is always the empty object.
     */
    class GetSecureCodeRequest(context: Context) : Post(context, "code/get", "{}", true)
    class CheckTrackIdRequest(context: Context, body: String) : Post(context, "code/check", body, false)

    fun baseUrl(context: Context): String =
        (System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.tracker_api_url)).let { if (it.endsWith("/")) it else "$it/" }

    @Volatile
    private var client: OkHttpClient? = null

    /** The one HTTP client of the app's API calls, with the payload cipher in front of every call. */
    fun client(context: Context): OkHttpClient = client ?: synchronized(this) {
        // The second read inside synchronized keeps two threads from each building a client. Only
        // the application context is kept, so the client never holds an activity.
        client ?: OkHttpClient.Builder()
            .addInterceptor(CipherInterceptor(context.applicationContext))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
            .also { client = it }
    }
}

/** Sends the request and answers the decrypted payload; a failed call, an HTTP error or an unreadable payload is a failure. */
internal fun latestFetch(api: RestApi): Result<JSONObject?> = runCatching {
    // execute blocks, so callers must be off the main thread; use closes the response whether it
    // succeeds or throws.
    ApiRequests.client(api.context).newCall(api.buildRequest()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        // A missing body parses as empty text, which JSONObject rejects. That exception, like the
        // IOExceptions, ends as a failed Result through runCatching. The payload is the object
        // stored under ConfigStore.jsonFieldKey.
        JSONObject(response.body?.string().orEmpty()).optJSONObject(ConfigStore.jsonFieldKey)
            ?: throw IOException("no payload")
    }
}
