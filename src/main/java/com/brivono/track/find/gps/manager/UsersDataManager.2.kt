package com.brivono.track.find.gps.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.brivono.track.find.gps.api.TrackerRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsersDataManager private constructor() {

    data class UsersUpdate(
        val code: Int,
        val list: List<EasyUserDto>?
    )

    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private val usersFlow = MutableSharedFlow<TrackingUsersState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var loadJob: Job? = null

    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_REFRESH) {
            requestTrackingUsersData()
            true
        } else false
    }

    init {
        loadSecureCodeIfNeed()
    }

    fun loadSecureCodeIfNeed() {
        scope.launch { loadAndCacheSecureCode() }
    }

    private suspend fun loadAndCacheSecureCode() {
        try {
            TrackerRepo.loadAndCacheSecureCode()
        } catch (_: Exception) {
        }
    }

    fun getTrackingUsersState(): Flow<TrackingUsersState> {
        if (handler.hasMessages(MSG_REFRESH).not()) {
            requestTrackingUsersData()
        }
        return usersFlow
    }

    // Restarts the users request and schedules the next refresh.
    private fun requestTrackingUsersData() {
        loadJob?.cancel()
        loadJob = scope.launch {
            val list = TrackerRepo.getTrackingUsers()
            if (list.isNotEmpty()) {
                usersFlow.emit(TrackingUsersState.RouteGroup(INT_CONNECTED, list))
            } else {
                usersFlow.emit(TrackingUsersState.RouteGroup())
                handler.removeCallbacksAndMessages(null)
                loadJob?.cancel()
            }
        }
        handler.removeMessages(MSG_REFRESH)
        handler.sendEmptyMessageDelayed(MSG_REFRESH, MSG_DELAY)
    }

    suspend fun addTrackingUser(
        trackId: String,
        nickName: String,
        gender: Int
    ): UsersUpdate {
        var result = UsersUpdate(code = 1, list = null)
        withContext(Dispatchers.IO) {
            // Code 3: the user is already being tracked.
            if (hasExistTrackingUsers(trackId)) {
                result = UsersUpdate(code = 3, list = null)
                return@withContext
            }
            try {
                val dto = TrackerRepo.addTrackingUser(trackId, nickName, gender, 1)
                val list = dto.list
                if (list.isEmpty()) {
                    result = UsersUpdate(code = 1, list = null)
                    usersFlow.emit(TrackingUsersState.RouteGroup())
                    return@withContext
                }
                usersFlow.emit(TrackingUsersState.RouteGroup(INT_CONNECTED, list))
                result = if (dto.code == 1) UsersUpdate(code = 4, list = list) else UsersUpdate(code = 0, list = list)

                if (handler.hasMessages(MSG_REFRESH).not()) {
                    requestTrackingUsersData()
                }
            } catch (_: Exception) {
            }
        }
        return result
    }

    suspend fun modifyTrackingUser(
        trackId: String,
        nickName: String,
        gender: Int,
        type: Int
    ): Boolean {
        val success = TrackerRepo.modifyTrackingUser(trackId, nickName, gender, type)
        if (!success) return false
        val list = TrackerRepo.getTrackingUsers()
        usersFlow.emit(TrackingUsersState.RouteGroup(INT_CONNECTED, list))
        return true
    }

    suspend fun checkTrackId(trackId: String): Boolean {
        return try {
            TrackerRepo.checkTrackId(trackId)
        } catch (_: Exception) {
            false
        }
    }

    suspend fun removeTrackingUser(trackId: String): Boolean {
        val success = TrackerRepo.removeTrackingUser(trackId)
        if (!success) return false
        val list = TrackerRepo.getTrackingUsers()
        if (list.isEmpty()) {
            usersFlow.emit(TrackingUsersState.RouteGroup())
        } else {
            usersFlow.emit(TrackingUsersState.RouteGroup(INT_CONNECTED, list))
        }
        return true
    }

    private suspend fun hasExistTrackingUsers(trackId: String): Boolean {
        val list = TrackerRepo.getTrackingUsers()
        return list.any { it.trackId == trackId }
    }

    companion object {
        private const val MSG_REFRESH = 1086
        private const val MSG_DELAY = 5 * 60 * 1000L
        private const val INT_CONNECTED = 0

        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: UsersDataManager? = null

        fun getInstance(): UsersDataManager {
            return INSTANCE?.also { it.loadSecureCodeIfNeed() } ?: UsersDataManager().also { INSTANCE = it }
        }
    }
}
