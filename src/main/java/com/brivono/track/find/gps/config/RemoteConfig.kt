/*
 * Wraps Firebase Remote Config. init sets defaults, registers the update listener and starts a
 * fetch. Every activation, whether fetched or pushed, clears the cached app settings JSON and
 * emits the changed keys on updateFlow. After such a clear, loadValues parses that JSON again on
 * its next call.
 */
package com.brivono.track.find.gps.config

import android.content.Context
import app.dispatch.SummonClient
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONException
import org.json.JSONObject

/** The app's view of Firebase Remote Config: plain values, sections of prefixed keys, and the app settings JSON. */
object RemoteConfig {
    private const val appConfigKey = "app_config"

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * There is no replay: a collector only sees updates emitted after it subscribes, and with no
     * collector an emission is dropped.
     */
    internal val updateFlow = MutableSharedFlow<Set<String>>(extraBufferCapacity = 16)

    /** The keys of each update once it is active. */
    val updates: SharedFlow<Set<String>> = updateFlow

    val values = Values()

    /** The app settings JSON, parsed once per activated config. */
    class Values {
        @Volatile
        var cachedJson: JSONObject? = null

        // A value that is not valid JSON answers null and leaves cachedJson unchanged.
        fun parseJson(): JSONObject? = try {
            JSONObject(FirebaseRemoteConfig.getInstance().getString(appConfigKey)).also { cachedJson = it }
        } catch (e: JSONException) {
            null
        }
    }

    fun init(context: Context) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(SummonClient.logTag to SummonClient.defaultRules))
        FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener(RemoteConfigListener())
        scope.launch { fetchConfig() }
    }

    fun loadValues() {
        if (values.cachedJson == null) {
            values.parseJson()
        }
    }

    fun parseValue(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun getSection(prefix: String): ConfigSection = ConfigSection(prefix)

    suspend fun fetchConfig() {
        // Any failure of fetch or activate counts as not activated, so nothing is cleared or
        // emitted.
        val activated = try {
            FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
        } catch (e: Exception) {
            false
        }
        if (activated) {
            values.cachedJson = null
            // An empty prefix matches every key, so a fetch reports all keys as changed.
            updateFlow.emit(FirebaseRemoteConfig.getInstance().getKeysByPrefix(""))
        }
    }
}

/** A config update pushed by the server: activate it, then tell the collectors which keys changed. */
suspend fun remoteConfigOnUpdate(configUpdate: ConfigUpdate) {
    // Activate before clearing the cache and emitting, so collectors that re-read values see the
    // new config. A failed activate throws out before either step.
    FirebaseRemoteConfig.getInstance().activate().await()
    RemoteConfig.values.cachedJson = null
    RemoteConfig.updateFlow.emit(configUpdate.updatedKeys)
}
