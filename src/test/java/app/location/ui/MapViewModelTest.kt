package app.location.ui

import testutil.leaveIdle
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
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
        viewModel.viewModelScope.launch { viewModel.loadDefaultLocation() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LatLng(35.6674826, 139.7042613), viewModel.location.value.latLng)
        assertEquals(true, viewModel.location.value.hidden)
    }
}
