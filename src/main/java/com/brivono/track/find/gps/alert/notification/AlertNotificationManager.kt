package com.brivono.track.find.gps.alert.notification

import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.DatabaseManager
import com.brivono.track.find.gps.manager.UsersDataManager
import com.ellaria.protect.SwiftProtect
import app.context.MainApplication
import app.dispatch.SummonClient
import geo.DistanceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.limits.LazyRegistry
import model.ListItem
import app.location.ui.LocationActivity

class AlertNotificationManager {
    companion object {
        private val scope = CoroutineScope(Dispatchers.Main)

        fun sendAlert(
            item: ListItem?,
            area: AlertArea,
            enter: Boolean,
            isNew: Boolean,
        ) {
            SwiftProtect.decode("")
            SwiftProtect.decode("")
            val packageName = if (enter) LazyRegistry.packageKey else LazyRegistry.fallbackKey
            val arguments = LocationActivity.LocationLauncher.createArgs(
                item,
                isNew,
                true
            )
            val locationAddress = item?.locationAddress ?: MainApplication.getContext().getString(R.string.lt)
            val areaName = area.areaName
            arguments.putString(LOCATION_ADDRESS_KEY, locationAddress)
            arguments.putString(AREA_NAME_KEY, areaName)
            SummonClient.dispatch(packageName, arguments)
        }

        fun startListener() {
            scope.launch {
                withContext(Dispatchers.IO) {
                    val usersFlow =
                        UsersDataManager.Companion.getInstance().usersFlow
                    usersFlow.collectLatest { usersData ->
                        val pathDao = DatabaseManager.Companion.getInstance().getPathDao()
                        val fetchedList: List<AlertArea> = pathDao.all
                        for (item in usersData.items.orEmpty()) {
                            val itemId: String = item.userId
                            if (item.type == 1 && item.status == 1) {
                                val location = item.location
                                if (location != null) {
                                    for (area in fetchedList) {
                                        if (area.whenFriend) {
                                            val latitude = area.areaLat
                                            val longitude = area.areaLng
                                            val distance =
                                                DistanceUtils.computeDistanceBetween(
                                                    LatLng(latitude, longitude),
                                                    LatLng(location.latitude, location.longitude)
                                                )
                                            val flag = distance <= area.areaRadius
                                            SwiftProtect.decode("")
                                            val areaDao = DatabaseManager.Companion.getAreaDao()
                                            val oldItemsList =
                                                areaDao.queryNearby(
                                                    0,
                                                    itemId,
                                                    latitude,
                                                    longitude
                                                )

                                            // -1: no earlier record, 1: last record was an exit, 0: last record was an enter
                                            val state: Int
                                            state = when {
                                                oldItemsList.isEmpty() -> -1
                                                !oldItemsList[0].isEnter -> 1
                                                else -> 0
                                            }

                                            if (-1 == state || (if (0 == state) !flag else flag)) {

                                                var a =
                                                    (flag && area.areaEnter)
                                                            || (!flag && area.areaExit)

                                                if (a) {
                                                    sendAlert(item, area, flag, false)
                                                }

                                                val alert = Alert(
                                                    userId = itemId,
                                                    locationAddress = item.locationAddress,
                                                    sex = item.sex,
                                                    areaAddress = area.areaAddress,
                                                    areaName = area.areaName,
                                                    areaLat = area.areaLat,
                                                    areaLng = area.areaLng,
                                                    isEnter = flag
                                                )
                                                SwiftProtect.decode("")
                                                val inst = DatabaseManager.Companion.getAreaDao()
                                                inst.insertAlert(alert)
                                            }

                                        }
                                    }
                                }
                            }
                            SwiftProtect.decode("")
                            val areaDao = DatabaseManager.Companion.getAreaDao()
                            val r = areaDao.getByUserId(itemId)
                            var existing = if (r.isEmpty()) null else r[0]

                            if (null != existing) {
                                if (existing.sex != item.sex) {
                                    SwiftProtect.decode("")
                                    areaDao.updateSexByUserId(
                                        item.sex,
                                        itemId
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }


}
