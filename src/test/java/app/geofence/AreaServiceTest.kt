/*
 * Checks, under Robolectric, that saving an alert area through the application's geofence service
 * registers a geofence under the area's geofenceKey. It also checks that the pending intent fired
 * for the geofence's transitions is addressed to GeofenceReceiver, and that the manifest declares
 * that receiver. The service comes from the application singleton, so the geofenceManager state
 * read here is the one the app itself uses.
 */
package app.geofence

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.context.MainApplication
import com.brivono.track.find.gps.database.AlertArea
import com.google.android.gms.location.Geofence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AreaServiceTest {

    @Test
    fun aSavedAreaBecomesAGeofenceWhoseEventsReachTheReceiver() {
        val service = MainApplication.getInstance().geofenceService()
        val area = AlertArea(areaLat = 48.85, areaLng = 2.35, areaRadius = 10.0, areaEnter = true, areaLeave = false, geofenceKey = "HOME-1")

        service.saveArea(area)

        val geofence = service.geofenceManager.activeGeofences.getValue("HOME-1")
        assertEquals(48.85, geofence.latitude, 1e-9)
        assertEquals(2.35, geofence.longitude, 1e-9)
        // The stored area asks for a 10 m radius and only an enter alert, yet the manager is
        // expected to register 25 m and both enter and exit.
        assertEquals(25f, geofence.radius)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT, geofence.transitionTypes)
        // A saved area is kept only among the active geofences, not the persistent ones.
        assertFalse("HOME-1" in service.geofenceManager.persistentGeofences)

        val target = shadowOf(service.geofenceManager.pendingIntent).savedIntent
        assertEquals(GeofenceReceiver::class.java.name, target.component!!.className)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Resolving the explicit intent shows the receiver is declared; without the declaration
        // the list would be empty and no transition would be delivered.
        val receivers = context.packageManager.queryBroadcastReceivers(Intent(context, GeofenceReceiver::class.java), 0)
        assertEquals(1, receivers.size)
    }
}
