/*
 * Keeps one shared manager that fetches the tracked-user list from TrackerRepo and publishes each
 * result on a replaying shared flow. getInstance builds the instance lazily and, on every call,
 * starts a background fetch of the secure code if none is cached in preferences. Reading the state
 * starts a refresh unless one is already queued, and each refresh posts a main-looper message that
 * repeats it five minutes later. Add, modify and remove calls emit the server's updated list, or
 * an empty group when that list is empty.
 */
package com.brivono.track.find.gps.manager

import GarreTix.RouteGroup
import android.os.Handler
import android.os.Looper
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.api.TrackerRepo
import com.brivono.track.find.gps.utils.PrefsHelper
import com.ellaria.protect.SwiftProtect
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsersDataManager {

    companion object {

        @JvmField
        val secureCodeKey: String = UsersDataManager::class.java.name

        fun readSecureCode(): String {
            // An empty result means no code is cached, which is what loadSecureCodeIfNeed checks
            // for.
            return PrefsHelper.prefs.getString(secureCodeKey, "") ?: ""
        }

        private const val MSG_REFRESH = 1086
        /**
         * 5 × 60 × 1000 = 300000 milliseconds.
         */
        private const val MSG_DELAY = 5 * 60 * 1000L
        private const val INT_CONNECTED = 0

        /**
         * SYNCHRONIZED means that concurrent first calls still build a single instance.
         */
        private val holder: UsersDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UsersDataManager() }

        @JvmStatic
        fun getInstance(): UsersDataManager {
            return holder.also { it.loadSecureCodeIfNeed() }
        }
    }

    /**
     * With replay 1 and no extra buffer, a new collector gets the latest group at once, and
     * DROP_OLDEST keeps emit from suspending, so a slow collector may skip intermediate groups.
     */
    val usersFlow = MutableSharedFlow<RouteGroup>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches.
     */
    val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private var loadJob: Job? = null

    /**
     * Returning true marks MSG_REFRESH as handled, and any other message falls through to default
     * handling.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_REFRESH) {
            refreshTrackingUsers()
            true
        } else false
    }

    data class UsersUpdate(val resultCode: Int, val list: List<ListItem>?) {
        override fun toString(): String {
            return SwiftProtect.decode("") + resultCode + SwiftProtect.decode("") + list
        }
    }

    fun loadSecureCodeIfNeed() {
        // Each call made while the cache is still empty launches its own request.
        if (readSecureCode().isEmpty()) {
            scope.launch {
                loadAndCacheSecureCode()
            }
        }
    }

    fun getTrackingUsersState(): Flow<RouteGroup> {
        // A queued MSG_REFRESH means polling is already running, so the replayed value is returned
        // without a new request.
        if (handler.hasMessages(MSG_REFRESH).not()) {
            refreshTrackingUsers()
        }
        return usersFlow
    }

    private suspend fun hasExistTrackingUsers(trackId: String): Boolean {
        val list = TrackerRepo.getTrackingUsers()
        return list.any { it.userId == trackId }
    }

    // Restarts the users request and schedules the next refresh.
    fun refreshTrackingUsers() {
        // Cancelling first means a new call restarts the request instead of running beside the
        // older one.
        loadJob?.cancel()
        loadJob = scope.launch {
            val list = TrackerRepo.getTrackingUsers()
            if (list.isNotEmpty()) {
                usersFlow.emit(RouteGroup(INT_CONNECTED, list))
            } else {
                usersFlow.emit(RouteGroup())
                // An empty list emits an empty group and clears the handler's queued messages.
                handler.removeCallbacksAndMessages(null)
                loadJob?.cancel()
            }
        }
        // request the list again in five minutes
        handler.removeMessages(MSG_REFRESH)
        // The removal above keeps repeated calls from stacking several delayed refreshes.
        handler.sendEmptyMessageDelayed(MSG_REFRESH, MSG_DELAY)

        // While no secure code is stored, each refresh retries fetching it.
        loadSecureCodeIfNeed()
    }

    suspend fun modifyTrackingUser(trackId: String, name: String, avatarId: Int, bgId: Int): Boolean {

        val updateData = TrackerRepo.modifyTrackingUser(trackId, name, avatarId, bgId)

        // An empty list from the server is published as an empty group and reported as false.
        if (updateData.isEmpty()) {
            usersFlow.emit(
                RouteGroup()
            )
            return false
        }

        usersFlow.emit(
            RouteGroup(INT_CONNECTED, updateData)
        )

        return true
    }

    suspend fun loadAndCacheSecureCode(): String? {
        // A thrown exception returns null without touching preferences.
        val secureCode = try {
            TrackerRepo.getSecureCode()
        } catch (_: Exception) {
            return null
        }
        // Null or empty codes are returned but not stored, so a later loadSecureCodeIfNeed tries
        // again.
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
            return
        }

        usersFlow.emit(
            RouteGroup(INT_CONNECTED, updateData)
        )
    }

    // null when the server could not be asked
    suspend fun checkTrackId(trackId: String): Boolean? {
        return try {
            TrackerRepo.checkTrackId(trackId)
        } catch (_: Exception) {
            null
        }
    }

    suspend fun addTrackingUser(
        trackId: String,
        nickName: String,
        gender: Int
    ): UsersUpdate {
        // Code 1 stays in place for an empty list or an exception from addTrackingUser.
        var result = UsersUpdate(1, null)
        withContext(Dispatchers.IO) {
            // Code 3: the user is already being tracked.
            if (hasExistTrackingUsers(trackId)) {
                result = UsersUpdate(3, null)
                return@withContext
            }
            try {
                val dto = TrackerRepo.addTrackingUser(trackId, nickName, gender, 1)
                val list = dto.list
                if (list.isEmpty()) {
                    result = UsersUpdate(1, null)
                    usersFlow.emit(RouteGroup())
                    return@withContext
                }
                usersFlow.emit(RouteGroup(INT_CONNECTED, list))
                // For example, dto.code 1 with a non-empty list gives UsersUpdate(4, list), and
                // dto.code 0 gives UsersUpdate(0, list).
                result = if (dto.code == 1) UsersUpdate(4, list) else UsersUpdate(0, list)

                // Restarts polling when no refresh is queued.
                if (handler.hasMessages(MSG_REFRESH).not()) {
                    refreshTrackingUsers()
                }
            } catch (_: Exception) {
            }
        }
        return result
    }
}
