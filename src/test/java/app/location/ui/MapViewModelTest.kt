/*
 * Checks MapViewModel's fallback before the device has its own fix: under the Japanese resource
 * qualifier, loadDefaultLocation sets a hidden location at a fixed Tokyo point.
 */
package app.location.ui

import testutil.leaveIdle
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {

    @After
    fun settle() = leaveIdle()

    @Test
    @Config(qualifiers = "ja")
    fun beforeMyFirstFixTheScreenShowsTokyoInJapanese() {
        val viewModel = MapViewModel()
        // Started in the view model's own scope so it runs on the main looper; idling that looper
        // must complete it without any real wait.
        val load = viewModel.viewModelScope.async { viewModel.loadDefaultLocation() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(load.isCompleted)
        // Awaiting rethrows any failure from the load, so an exception fails the test here.
        runBlocking { load.await() }
        assertEquals(LatLng(35.6674826, 139.7042613), viewModel.location.value.latLng)
        assertEquals(true, viewModel.location.value.hidden)
    }
}
