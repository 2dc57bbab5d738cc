/*
 * Builds an ordered lookup table of app features. Each feature pairs a key read from ValueRegistry
 * with a FunType, an icon drawable and the screen class to open. The key fields and init blocks
 * run in source order when the object first loads, so the registry values are read in their
 * numbered sequence. populateRegistry then fills featuresByKey under a lock on that map, and skips
 * the work whenever the map already holds entries.
 */
package com.brivono.track.find.gps.summon.content

import app.detail.AddFriendActivity
import app.fragment.ComposeHostEffect
import app.home.HomeActivity
import app.limits.ValueRegistry
import app.location.nearby.LocationAdsActivity
import app.location.ui.LocationActivity
import app.location.ui3.InstallDateActivity
import app.ui.MainActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ft.FunType

object FeatureRegistry {
    @JvmStatic
    fun populateRegistry() {
        // Locking the map makes the emptiness check and the fill one step, so two threads calling
        // at once cannot both insert.
        synchronized(featuresByKey) {
            // Populate only once
            if (featuresByKey.isEmpty()) {
                // setOf keeps this listed order, and the linked map keeps it too, so featuresByKey
                // iterates from ShareSecurityCode to Subway.
                val features = setOf(
                    Feature.ShareSecurityCode,
                    Feature.AddFriend,
                    Feature.TrackFriend,
                    Feature.Nearby,
                    Feature.AreaNotification,
                    Feature.AreaNotificationDetail,
                    Feature.SearchByMobileNumber,
                    Feature.Subway
                )

                for (feature in features) {
                    // If two features had equal keys, the later one would replace the earlier
                    // value but keep the earlier position.
                    featuresByKey[feature.key] = feature
                }
            }
        }
    }

    @JvmField val shareSecurityCodeKey = ValueRegistry.value1
    @JvmField val addFriendKey = ValueRegistry.value2
    @JvmField val trackFriendKey = ValueRegistry.value3
    @JvmField val nearbyKey = ValueRegistry.value4
    @JvmField val areaNotificationKey = ValueRegistry.value5
    @JvmField val areaNotificationDetailKey = ValueRegistry.value6
    @JvmField val searchByMobileNumberKey = ValueRegistry.value7

    init {
        // Values are read for their loading side effect only
        ValueRegistry.value8
        ValueRegistry.value9
    }

    @JvmField val subwayKey = ValueRegistry.value10

    init {
        // This block runs after subwayKey is set and before featuresByKey exists, so value11 is
        // read after value10.
        ValueRegistry.value11
    }

    /**
     * Each subclass is a singleton created on first access. It reads its key from the registry's
     * fields, and that read makes FeatureRegistry finish loading first.
     */
    sealed class Feature(
        @JvmField val key: String,
        @JvmField val type: FunType,
        @JvmField val iconRes: Int,
        @JvmField val screen: Class<*>
    ) {
        object ShareSecurityCode : Feature(shareSecurityCodeKey, FunType.SHARE_SECURITY_CODE, R.drawable.w6, MainActivity::class.java)
        object AddFriend : Feature(addFriendKey, FunType.ADD_FRIEND, R.drawable.w0, AddFriendActivity::class.java)
        object AreaNotification : Feature(areaNotificationKey, FunType.AREA_NOTIFICATION, R.drawable.w1, InstallDateActivity::class.java)
        /**
         * This uses the same drawable, w1, as AreaNotification but opens a different screen.
         */
        object AreaNotificationDetail : Feature(areaNotificationDetailKey, FunType.AREA_NOTIFICATION_DETAIL , R.drawable.w1, LocationActivity::class.java )
        object Nearby : Feature(nearbyKey, FunType.NEARBY, R.drawable.w4, LocationAdsActivity::class.java)
        object TrackFriend : Feature(trackFriendKey, FunType.TRACK_FRIEND, R.drawable.w7, HomeActivity::class.java)
        object SearchByMobileNumber : Feature(searchByMobileNumberKey, FunType.SEARCH_WITH_MOBILE_NUMBER, R.drawable.w5, app.ui.country.MainActivity::class.java)
        object Subway : Feature(subwayKey, FunType.SUBWAY, R.drawable.w3, ComposeHostEffect::class.java)

    }

    /**
     * This map is declared last, so it exists only after every key and init block above has run.
     */
    @JvmField val featuresByKey = linkedMapOf<String, Feature>()
}
