package com.brivono.track.find.gps.api

import app.context.MainApplication
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.ellaria.protect.SwiftProtect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object TrackerRepo {

    @JvmStatic
    fun parseList(json: JSONObject?): ArrayList<PermissionResult.ListItem> {
        val list = ArrayList<PermissionResult.ListItem>()
        if (json == null) return list
        val listJson = json.optJSONArray(ApiRequests.Keys.LIST) ?: return list
        for (i in 0 until listJson.length()) {
            val item = listJson.optJSONObject(i) ?: continue
            val locObj = item.optJSONObject(ApiRequests.Keys.LOCATION)
            val userId = item.optString(ApiRequests.Keys.USER_ID)
            val alias = item.optString(ApiRequests.Keys.ALIAS)
            val pFlag = item.optInt(ApiRequests.Keys.FLAG)
            val status = item.optInt(ApiRequests.Keys.STATUS)
            val ts = item.optLong(ApiRequests.Keys.TS)
            val acc = item.optInt(ApiRequests.Keys.ACC, 3)
            val loc = if (locObj == null) null
            else {
                val lat = locObj.optDouble(ApiRequests.Keys.LAT, 0.0)
                val lng = locObj.optDouble(ApiRequests.Keys.LNG, 0.0)
                // The point takes the second value read first
                LocationPoint(lng, lat)
            }
            list.add(PermissionResult.ListItem(userId, alias, pFlag, loc, status, ts, acc))
        }
        return list
    }

    suspend fun reportLocation(lat: Double, lng: Double, timestamp: Long, accuracy: Int): Boolean {
        val locationObj = JSONObject().apply {
            put(ApiRequests.Keys.LAT, lat)
            put(ApiRequests.Keys.LNG, lng)
            put(ApiRequests.Keys.TS, timestamp)
        }
        val bodyObj = JSONObject().apply {
            put(ApiRequests.Keys.ACCURACY, accuracy)
            put(ApiRequests.Keys.LOCATION, locationObj)
        }
        val req = ApiRequests.ReportLocationRequest(MainApplication.getInstance(), bodyObj.toString())
        return req.execute().isSuccess
    }

    suspend fun getTrackingUsers(): ArrayList<PermissionResult.ListItem> {
        SwiftProtect.decode("")
        val req = ApiRequests.GetTrackingUsersRequest(MainApplication.getInstance())
        val json = req.execute().getOrNull() as JSONObject?
        return parseList(json)
    }

    suspend fun modifyTrackingUser(id: String, alias: String, enable: Int, interval: Int): ArrayList<PermissionResult.ListItem> {
        val bodyObj = JSONObject().apply {
            put(ApiRequests.Keys.ID, id)
            put(ApiRequests.Keys.STATE, interval)
            put(ApiRequests.Keys.ALIAS, alias)
            put(ApiRequests.Keys.AVATAR, enable)
        }
        val req = ApiRequests.ModifyTrackingUserRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        return parseList(json)
    }

    suspend fun getUserTrack(id: String, date: Date): ArrayList<PermissionResult.TrackPoint> {
        val dateStr = SimpleDateFormat(ApiRequests.Keys.DATE_PATTERN, Locale.US).format(date)
        val bodyObj = JSONObject().apply {
            put(ApiRequests.Keys.ID, id)
            put(ApiRequests.Keys.DATE, dateStr)
        }
        val req = ApiRequests.GetUserTrackRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        val list = ArrayList<PermissionResult.TrackPoint>()
        if (json == null) return list
        val arr = json.optJSONArray(ApiRequests.Keys.POINTS) ?: return list
        for (i in 0 until arr.length()) {
            val item = arr.optJSONObject(i) ?: continue
            val ts = item.optLong(ApiRequests.Keys.TS)
            val lat = item.optDouble(ApiRequests.Keys.LAT, 0.0)
            val lng = item.optDouble(ApiRequests.Keys.LNG, 0.0)
            list.add(PermissionResult.TrackPoint(lat, lng, ts))
        }
        return list
    }

    suspend fun removeTrackingUser(id: String): ArrayList<PermissionResult.ListItem> {
        val bodyObj = JSONObject().apply { put(ApiRequests.Keys.ID, id) }
        val req = ApiRequests.RemoveTrackingUserRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        return parseList(json)
    }

    suspend fun addTrackingUser(id: String, alias: String, enable: Int, interval: Int): PermissionResult.AddTrackingUserResult {
        val bodyObj = JSONObject().apply {
            put(ApiRequests.Keys.ID, id)
            put(ApiRequests.Keys.STATE, interval)
            put(ApiRequests.Keys.ALIAS, alias)
            put(ApiRequests.Keys.AVATAR, enable)
        }
        val req = ApiRequests.AddTrackingUserRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        val resultCode = json?.optInt(ApiRequests.Keys.RESULT) ?: 0
        return PermissionResult.AddTrackingUserResult(resultCode, parseList(json))
    }

    suspend fun getSecureCode(): String? {
        SwiftProtect.decode("")
        val req = ApiRequests.GetSecureCodeRequest(MainApplication.getInstance())
        val json = req.execute().getOrNull() as JSONObject?
        return json?.optString(ApiRequests.Keys.SECURE_CODE)
    }

    suspend fun checkTrackId(id: String): Boolean? {
        val bodyObj = JSONObject().apply { put(ApiRequests.Keys.ID, id) }
        val req = ApiRequests.CheckTrackIdRequest(MainApplication.getInstance(), bodyObj.toString())
        val json = req.execute().getOrNull() as JSONObject?
        return json?.optBoolean(ApiRequests.Keys.VALID)
    }
}
