/*
 * Watches the users flow and, for each user with a known location, checks every alert area marked
 * whenFriend to see whether the user is now inside or outside it. When that differs from the last
 * stored Alert for the user and area, it may dispatch a notification through sendAlert and always
 * stores a new Alert, so the next emission compares against it. After the area checks, each user's
 * stored sex field is synced with item.acc. Nothing runs until startListener is called; collection
 * happens on the IO dispatcher inside a Main-based scope.
 */
package com.brivono.track.find.gps.alert.notification

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.DatabaseManager
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.manager.UsersDataManager
import com.ellaria.protect.SwiftProtect
import app.context.MainApplication
import app.dispatch.SummonClient
import geo.DistanceUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.limits.LazyRegistry
import app.location.ui.LocationActivity

class AlertNotificationManager {
    companion object {
        /**
         * The scope lives in the companion and is never cancelled, so a started listener runs for
         * the life of the process; uncaught exceptions are logged as warnings instead of being
         * rethrown.
         */
        private val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, e -> Log.w(TAG, e) })

        fun sendAlert(
            item: ListItem?,
            area: AlertArea,
            enter: Boolean,
            isNew: Boolean,
        ) {
            SwiftProtect.decode("")
            SwiftProtect.decode("")
            // The enter flag picks the dispatch target: true uses packageKey, false uses
            // fallbackKey.
            val packageName = if (enter) LazyRegistry.packageKey else LazyRegistry.fallbackKey
            val arguments = LocationActivity.createArgs(
                item,
                isNew,
                true
            )
            // When item is null, or yields no address, the text comes from the R.string.lt
            // resource, so the extra below is never left without a value.
            val locationAddress = item?.locationAddress ?: MainApplication.getInstance().getString(R.string.lt)
            val areaName = area.areaTitle
            arguments.putString(LOCATION_ADDRESS_KEY, locationAddress)
            arguments.putString(AREA_NAME_KEY, areaName)
            // The arguments carry the createArgs values plus the address and the area title, under
            // the two key constants declared at the end of the companion.
            SummonClient.dispatch(packageName, arguments)
        }

        /**
         * Each call launches a separate collector on the shared scope.
         */
        fun startListener() {
            scope.launch {
                withContext(Dispatchers.IO) {
                    val usersFlow =
                        UsersDataManager.getInstance().usersFlow
                    // With collectLatest, a new emission cancels the block still processing the
                    // previous users data.
                    usersFlow.collectLatest { usersData ->
                        val pathDao = DatabaseManager.instance.value.getPathDao()
                        // Areas are read once per emission, and null rows are dropped.
                        val fetchedList: List<AlertArea> = pathDao.getAll().filterNotNull()
                        for (item in usersData.items.orEmpty()) {
                            val itemId: String = item.userId
                            // Only items with flag 1 and status 1 are checked against areas. The
                            // label sync further down still runs for every item.
                            if (item.flag == 1 && item.status == 1) {
                                val location = item.location
                                if (location != null) {
                                    for (area in fetchedList) {
                                        if (area.whenFriend) {
                                            val latitude = area.areaLat
                                            val longitude = area.areaLng
                                            // True means the user's position is within this area's
                                            // radius.
                                            val flag = isInside(area, location.latitude, location.longitude)
                                            SwiftProtect.decode("")
                                            val areaDao = DatabaseManager.Companion.getAreaDao()
                                            val oldItemsList =
                                                areaDao.findInRange(
                                                    0,
                                                    itemId,
                                                    latitude,
                                                    longitude
                                                )

                                            // The method continues only on a state change. For
                                            // example, if the last record was an enter and the
                                            // user is still inside, nothing is sent or stored.
                                            if (isChange(oldItemsList, flag)) {

                                                // A notification goes out only if the area asked for
                                                // this direction. Entering an area with areaEnter
                                                // false sends nothing but still records the Alert
                                                // below, so a later exit is detected.
                                                var a =
                                                    (flag && area.areaEnter)
                                                            || (!flag && area.areaLeave)

                                                if (a) {
                                                    sendAlert(item, area, flag, false)
                                                }

                                                // This record is saved whether or not a notification
                                                // was sent. It becomes the baseline that findInRange
                                                // returns for the next isChange check.
                                                val alert = Alert(
                                                    userId = itemId,
                                                    locationAddress = item.locationAddress,
                                                    sex = item.acc,
                                                    nickName = item.alias,
                                                    alertAreaTitle = area.areaTitle,
                                                    alertLat = area.areaLat,
                                                    alertLng = area.areaLng,
                                                    alertRadius = area.areaRadius,
                                                    areaType = area.areaType,
                                                    isEnter = flag
                                                )
                                                SwiftProtect.decode("")
                                                val inst = DatabaseManager.Companion.getAreaDao()
                                                inst.insert(alert)
                                            }

                                        }
                                    }
                                }
                            }
                            // This runs for every item, whatever its flag, status or location.
                            SwiftProtect.decode("")
                            val areaDao = DatabaseManager.Companion.getAreaDao()
                            val r = areaDao.findByName(itemId)
                            // Only the first row returned by findByName is compared. An empty
                            // result skips the update.
                            var existing = if (r.isEmpty()) null else r[0]

                            if (null != existing) {
                                if (existing.sex != item.acc) {
                                    SwiftProtect.decode("")
                                    areaDao.updateLabel(
                                        item.acc,
                                        itemId
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }

        /** Whether a position lies within the area's radius (spherical distance). */
        fun isInside(area: AlertArea, latitude: Double, longitude: Double): Boolean {
            // The boundary is inclusive, so a distance exactly equal to areaRadius counts as
            // inside.
            val distance =
                DistanceUtils.computeDistanceBetween(
                    LatLng(area.areaLat, area.areaLng),
                    LatLng(latitude, longitude)
                )
            return distance <= area.areaRadius
        }

        /** Whether [inside] differs from the last recorded alert of that user and area (newest first). */
        fun isChange(oldItemsList: List<Alert>, inside: Boolean): Boolean {
            // -1: no earlier record, 1: last record was an exit, 0: last record was an enter
            val state: Int
            state = when {
                oldItemsList.isEmpty() -> -1
                !oldItemsList[0].isEnter -> 1
                else -> 0
            }
            // Worked cases: no records gives true. A last exit with inside true gives true. A last
            // enter with inside true gives false. A last enter with inside false gives true.
            return -1 == state || (if (0 == state) !inside else inside)
        }

        /**
         * Extra keys that sendAlert adds to the dispatched arguments.
         */
        const val LOCATION_ADDRESS_KEY = "location_address"
        const val AREA_NAME_KEY = "area_name"
        private const val TAG = "AlertNotification"
    }
}
