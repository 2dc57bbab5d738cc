/*
 * Tests two rules in AlertNotificationManager. The first is whether a point lies within an area's
 * radius, measured as distance on the sphere. The second is whether an enter or exit differs from
 * the last stored alert.
 */
package com.brivono.track.find.gps.alert.notification

import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.database.AlertArea
import com.google.android.gms.maps.model.LatLng
import geo.DistanceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertNotificationManagerTest {

    /**
     * A 120 m circle; the test points below lie due north of its centre.
     */
    private val area = AlertArea(areaLat = 48.8584, areaLng = 2.2945, areaRadius = 120.0)

    @Test
    fun insideMeansWithinTheRadiusOnTheSphere() {
        // 0.001 degrees of latitude is about 111 m
        assertTrue(AlertNotificationManager.isInside(area, 48.8594, 2.2945))
        // 0.0012 degrees north is about 133 m, beyond 120 m, while the 0.0010 above gave about 111
        // m, inside.
        assertFalse(AlertNotificationManager.isInside(area, 48.8596, 2.2945))
        // Paris to London must come out at 343.5 km within 0.5 km, which checks the distance
        // helper itself.
        assertEquals(343.5, DistanceUtils.computeDistanceBetween(LatLng(48.8566, 2.3522), LatLng(51.5074, -0.1278)) / 1000, 0.5)
    }

    @Test
    fun onlyAChangeAgainstTheLastRecordIsAnAlert() {
        // The first element counts as the last record: entered starts with an enter, and left
        // starts with an exit.
        val entered = listOf(Alert(isEnter = true), Alert(isEnter = false))
        val left = listOf(Alert(isEnter = false), Alert(isEnter = true))
        // With no record yet, either direction counts as a change.
        assertTrue(AlertNotificationManager.isChange(emptyList(), true))
        assertTrue(AlertNotificationManager.isChange(emptyList(), false))
        assertFalse(AlertNotificationManager.isChange(entered, true))
        assertTrue(AlertNotificationManager.isChange(entered, false))
        assertTrue(AlertNotificationManager.isChange(left, true))
        assertFalse(AlertNotificationManager.isChange(left, false))
    }
}
