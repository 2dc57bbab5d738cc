/*
 * Drives the app's LocationManager singleton against Robolectric's shadow of the platform location
 * service: a fine-location permission is granted, location and the GPS provider are switched on,
 * and the shadow geocoder is told which address to return. A simulated fix must then reach
 * currentAddress with its coordinates, address line and country. startTracking must start
 * TrackingService, whose foreground notification uses the expected layouts, and a second fix with
 * a new geocoder answer must replace the address. awaitFlow polls currentAddress while running the
 * main looper, since the update arrives asynchronously.
 */
package com.brivono.track.find.gps.manager

import testutil.leaveIdle
import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Looper
import app.service.TrackingService
import com.brivono.track.find.gps.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.location.LocationManager as PlatformLocationManager

@RunWith(RobolectricTestRunner::class)
class LocationManagerTest {

    @After
    fun settle() = leaveIdle()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A GPS-provider fix stamped with the current time and 5 m accuracy.
     */
    private fun fix(lat: Double, lng: Double) = Location(PlatformLocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 5f
        time = System.currentTimeMillis()
    }

    private fun givenAddress(line: String) {
        val address = Address(Locale.US).apply {
            setAddressLine(0, line)
            countryName = "Japan"
        }
        // The shadow geocoder answers every reverse lookup with this one address until the next
        // call replaces it.
        shadowOf(LocationManager.getInstance().geocoder).setFromLocation(listOf(address))
    }

    /**
     * Polls up to 250 times, 20 ms apart, running the main looper before each check; if the
     * predicate never holds it returns whatever currentAddress is then, which may be null, so the
     * caller's !! fails the test.
     */
    private fun awaitFlow(predicate: (AddressInfo?) -> Boolean): AddressInfo? {
        val manager = LocationManager.getInstance()
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (predicate(manager.currentAddress)) return manager.currentAddress
            Thread.sleep(20)
        }
        return manager.currentAddress
    }

    @Test
    fun myLocationComesWithItsAddressAndTrackingShowsTheNotificationAndFollowsMoves() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val platform = app.getSystemService(PlatformLocationManager::class.java)
        shadowOf(platform).setLocationEnabled(true)
        shadowOf(platform).setProviderEnabled(PlatformLocationManager.GPS_PROVIDER, true)
        givenAddress("1-1 Jingumae, Shibuya")

        val manager = LocationManager.getInstance()
        assertTrue(manager.isGpsOn(app))
        // The fix is simulated only after the request, so a listener is already registered to
        // receive it.
        manager.requestLocation(force = true)
        shadowOf(platform).simulateLocation(fix(35.6674826, 139.7042613))
        val first = awaitFlow { it?.latitude == 35.6674826 }!!
        assertEquals(35.6674826, first.latitude, 1e-7)
        assertEquals(139.7042613, first.longitude, 1e-7)
        assertEquals("1-1 Jingumae, Shibuya", first.address)
        assertEquals("Japan", first.countryName)

        manager.startTracking()
        // nextStartedService takes the intent the app used to start the service, and the service
        // is then built from that same intent so onCreate sees what the app sent.
        val started = shadowOf(app).nextStartedService
        assertEquals(TrackingService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(TrackingService::class.java, started).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(R.layout.el, notification.contentView.layoutId)
        assertEquals(R.layout.ek, notification.bigContentView.layoutId)
        // The geocoder answer is changed before the second fix, so the new address can only come
        // from a fresh lookup.
        givenAddress("Gangnam-daero, Seoul")
        shadowOf(platform).simulateLocation(fix(37.5120714, 127.0255406))
        val moved = awaitFlow { it?.latitude == 37.5120714 }!!
        assertEquals("Gangnam-daero, Seoul", moved.address)
        manager.stopTracking()
    }
}
