package com.brivono.track.find.gps.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.brivono.track.find.gps.api.TrackerRepo
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsersDataManager {

    companion object {

        @JvmField
        val secureCodeKey = SwiftProtect.decode("")

        fun readSecureCode(): String {
            return PrefsHelper.prefs.getString(secureCodeKey, "") ?: ""
        }

        val instance: UsersDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UsersDataManager() }
    }

    val usersFlow = MutableSharedFlow<RouteGroup>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val scope by lazy { CoroutineScope(Dispatchers.Default) }

    private var loadJob: Job? = null

    private val handler =
        Handler(
            Looper.getMainLooper(),
            UsersHandlerCallback(this)
        )

    data class UsersUpdate(val resultCode: Int, val list: List<ListItem>?) {
        override fun toString(): String {
            return SwiftProtect.decode("") + resultCode + SwiftProtect.decode("") + list
        }
    }

    suspend fun hasExistTrackingUsers(trackId: String): Boolean {

        return try {

            val trackingUsers = usersFlow.first()

            return try {

                trackingUsers.list?.any { item ->
                    TextUtils.equals(trackId, item.trackId)
                } == true
            } catch (_: Exception) {

                false
            }

        } catch (e: Exception) {

            false
        }
    }

    fun refreshTrackingUsers() {
        loadJob?.cancel()
        loadJob = scope.launch {
            usersFlow.emit(
                RouteGroup(0, TrackerRepo.getTrackingUsers())
            )
        }
        // request the list again in five minutes
        handler.removeMessages(1086)
        handler.sendEmptyMessageDelayed(1086, 300000L)

        if (readSecureCode().isEmpty()) {
            scope.launch {
                loadAndCacheSecureCode()
            }
        }
    }

    suspend fun modifyTrackingUser(trackId: String, name: String, avatarId: Int, bgId: Int): Boolean {

        val updateData = TrackerRepo.addTrackingUser(trackId, name, avatarId, bgId)

        if (updateData.isEmpty()) {
            usersFlow.emit(
                RouteGroup()
            )
            return false
        }

        usersFlow.emit(
            RouteGroup(0, updateData)
        )

        return true
    }

    suspend fun loadAndCacheSecureCode(): String? {
        val secureCode = try {
            TrackerRepo.getSecureCode()
        } catch (_: Exception) {
            return null
        }
        if (!secureCode.isNullOrEmpty()) {
            PrefsHelper.prefs.edit().putString(secureCodeKey, secureCode).apply()
        }
        return secureCode
    }

    suspend fun removeTrackingUser(trackId: String) {

        val updateData = TrackerRepo.removeTrackingUser(trackId)

        if (updateData.isEmpty()) {
            usersFlow.emit(
                RouteGroup()
            )
        }

        usersFlow.emit(
            RouteGroup(0, updateData)
        )
    }

    suspend fun checkTrackId(trackId: String): Boolean {
        return TrackerRepo.checkTrackId(trackId)
    }

    suspend fun addTrackingUser(trackId: String, name: String, avatarId: Int): String? {

        // stays null when the user was added
        var error: String? = null
        withContext(scope.coroutineContext) {
            try {
                val updateData = TrackerRepo.addTrackingUser(trackId, name, avatarId)
                usersFlow.emit(
                    RouteGroup(0, updateData)
                )
            } catch (e: Exception) {
                error = e.message
            }
        }

        return error
    }
}
