/*
 * Wraps the tracking server calls: each suspend method builds a JSON body, passes it with the
 * application instance to a request from ApiRequests, executes it and maps the JSON reply into app
 * types. The methods that return a user list share parseList, so those replies become the same
 * list of ListItem entries. A failed request makes getOrNull return null, which each method turns
 * into an empty list, null, 0 or false. No state is kept between calls.
 */
package com.brivono.track.find.gps.api

import app.context.MainApplication
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.ellaria.protect.SwiftProtect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object TrackerRepo {

    /**
     * JvmStatic lets Java code call TrackerRepo.parseList directly. A null reply or a missing
     * array gives an empty list, and array elements that are not objects are skipped. Missing
     * fields take the opt defaults: empty string for text and 0 for numbers.
     */
    @JvmStatic
    fun parseList(json: JSONObject?): ArrayList<PermissionResult.ListItem> {
        val list = ArrayList<PermissionResult.ListItem>()
        if (json == null) return list
        val listJson = json.optJSONArray(SwiftProtect.decode("")) ?: return list
        for (i in 0 until listJson.length()) {
            val item = listJson.optJSONObject(i) ?: continue
            val locObj = item.optJSONObject(SwiftProtect.decode(""))
            val userId = item.optString(SwiftProtect.decode(""))
            val alias = item.optString(SwiftProtect.decode(""))
            val pFlag = item.optInt(SwiftProtect.decode(""))
            val status = item.optInt(SwiftProtect.decode(""))
            val ts = item.optLong(SwiftProtect.decode(""))
            // Accuracy defaults to 3, not 0, when the entry has no such field.
            val acc = item.optInt(SwiftProtect.decode(""), 3)
            // An entry without a location object still produces a ListItem, with a null point.
            val loc = if (locObj == null) null
            else {
                // A location object missing either coordinate places that coordinate at 0.0, so an
                // empty object yields a point at 0,0.
                val lat = locObj.optDouble(SwiftProtect.decode(""), 0.0)
                val lng = locObj.optDouble(SwiftProtect.decode(""), 0.0)
                // The point takes the second value read first
                LocationPoint(lng, lat)
            }
            list.add(PermissionResult.ListItem(userId, alias, pFlag, loc, status, ts, acc))
        }
        return list
    }

    /**
     * The coordinates and timestamp go into an inner object that sits beside accuracy in the body.
     * The Boolean is the request Result's isSuccess, so false covers every failure.
     */
    suspend fun reportLocation(lat: Double, lng: Double, timestamp: Long, accuracy: Int): Boolean {
        val locationObj = JSONObject().apply {
            put(SwiftProtect.decode(""), lat)
            put(SwiftProtect.decode(""), lng)
            put(SwiftProtect.decode(""), timestamp)
        }
        val bodyObj = JSONObject().apply {
            put(SwiftProtect.decode(""), accuracy)
            put(SwiftProtect.decode(""), locationObj)
        }
        val req = ApiRequests.ReportLocationRequest(MainApplication.getInstance(), bodyObj.toString())
        return req.execute().isSuccess
    }

    suspend fun getTrackingUsers(): ArrayList<PermissionResult.ListItem> {
        SwiftProtect.decode("")
        val req = ApiRequests.GetTrackingUsersRequest(MainApplication.getInstance())
        // On failure getOrNull returns null, and parseList then returns an empty list.
        val json = req.execute().getOrNull() as JSONObject?
        return parseList(json)
    }

    /**
     * Sends the same four fields as addTrackingUser and returns the user list parsed from the
     * reply.
     */
    suspend fun modifyTrackingUser(id: String, alias: String, enable: Int, interval: Int): ArrayList<PermissionResult.ListItem> {
        val bodyObj = JSONObject().apply {
            put(SwiftProtect.decode(""), id)
            put(SwiftProtect.decode(""), interval)
            put(SwiftProtect.decode(""), alias)
            put(SwiftProtect.decode(""), enable)
        }
        val req = ApiRequests.ModifyTrackingUserRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        return parseList(json)
    }

    suspend fun getUserTrack(id: String, date: Date): ArrayList<PermissionResult.TrackPoint> {
        // Locale.US keeps the date text independent of the device locale. A new formatter per call
        // avoids sharing SimpleDateFormat, which is not thread-safe.
        val dateStr = SimpleDateFormat(SwiftProtect.decode(""), Locale.US).format(date)
        val bodyObj = JSONObject().apply {
            put(SwiftProtect.decode(""), id)
            put(SwiftProtect.decode(""), dateStr)
        }
        val req = ApiRequests.GetUserTrackRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        val list = ArrayList<PermissionResult.TrackPoint>()
        if (json == null) return list
        val arr = json.optJSONArray(SwiftProtect.decode("")) ?: return list
        // Non-object elements are skipped, and missing coordinates become 0.0 as in parseList.
        for (i in 0 until arr.length()) {
            val item = arr.optJSONObject(i) ?: continue
            val ts = item.optLong(SwiftProtect.decode(""))
            val lat = item.optDouble(SwiftProtect.decode(""), 0.0)
            val lng = item.optDouble(SwiftProtect.decode(""), 0.0)
            list.add(PermissionResult.TrackPoint(lat, lng, ts))
        }
        return list
    }

    suspend fun removeTrackingUser(id: String): ArrayList<PermissionResult.ListItem> {
        val bodyObj = JSONObject().apply { put(SwiftProtect.decode(""), id) }
        val req = ApiRequests.RemoveTrackingUserRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        return parseList(json)
    }

    suspend fun addTrackingUser(id: String, alias: String, enable: Int, interval: Int): PermissionResult.AddTrackingUserResult {
        val bodyObj = JSONObject().apply {
            put(SwiftProtect.decode(""), id)
            put(SwiftProtect.decode(""), interval)
            put(SwiftProtect.decode(""), alias)
            put(SwiftProtect.decode(""), enable)
        }
        val req = ApiRequests.AddTrackingUserRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        val resultCode = json?.optInt(SwiftProtect.decode("")) ?: 0
        return PermissionResult.AddTrackingUserResult(resultCode, parseList(json))
    }

    /**
     * Returns null when the request fails, and an empty string when the reply lacks the field.
     */
    suspend fun getSecureCode(): String? {
        SwiftProtect.decode("")
        val req = ApiRequests.GetSecureCodeRequest(MainApplication.getInstance())
        val json = req.execute().getOrNull() as JSONObject?
        return json?.optString(SwiftProtect.decode(""))
    }

    /**
     * Null means the request failed. False can mean either a false value or a missing field,
     * because optBoolean defaults to false.
     */
    suspend fun checkTrackId(id: String): Boolean? {
        val bodyObj = JSONObject().apply { put(SwiftProtect.decode(""), id) }
        val req = ApiRequests.CheckTrackIdRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        return json?.optBoolean(SwiftProtect.decode(""))
    }
}
