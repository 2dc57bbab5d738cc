/*
 * Forwards Remote Config update notifications to remoteConfigOnUpdate, launched on RemoteConfig's
 * coroutine scope.
 */
package com.brivono.track.find.gps.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.launch

class RemoteConfigListener : ConfigUpdateListener{
    /**
     * Errors are dropped without logging or retry.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Handle the update off the listener thread
        RemoteConfig.scope.launch {
            remoteConfigOnUpdate(configUpdate
            )
        }
    }

}
