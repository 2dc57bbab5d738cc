/*
 * Pins, for every FunType, the activity class that HomeFunctionClickProvider.screenOf opens,
 * compared by fully qualified class name.
 */
package app.home

import com.brivono.track.find.gps.ft.FunType
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeFunctionClickProviderTest {

    @Test
    fun eachFeatureOpensTheScreenTheRegistryNames() {
        val expected = mapOf(
            FunType.SHARE_SECURITY_CODE to "app.ui.MainActivity",
            FunType.ADD_FRIEND to "app.detail.AddFriendActivity",
            FunType.AREA_NOTIFICATION to "app.location.ui3.InstallDateActivity",
            FunType.AREA_NOTIFICATION_DETAIL to "app.location.ui.LocationActivity",
            FunType.NEARBY to "app.location.nearby.LocationAdsActivity",
            FunType.TRACK_FRIEND to "app.home.HomeActivity",
            FunType.SEARCH_WITH_MOBILE_NUMBER to "app.ui.country.MainActivity",
            FunType.SUBWAY to "app.fragment.ComposeHostEffect",
            FunType.ALARM_AREA to "app.areas.PoliceListActivity",
            FunType.LOCATION to "app.location.ui.LocationActivity",
        )
        // Comparing the key sets first makes the test fail when a FunType is added without an
        // entry here, instead of leaving it unchecked.
        assertEquals(FunType.entries.toSet(), expected.keys)
        // Names are compared as strings, so moving or renaming a screen class also fails this
        // check.
        expected.forEach { (type, screen) -> assertEquals(screen, HomeFunctionClickProvider.screenOf(type).name) }
    }
}
