/*
 * Turns a location into an address on the IO dispatcher and publishes the result as a
 * GarreTix.LocationFix on locationState from the main dispatcher. loadNormalData uses the
 * permission result's location when it has one and otherwise falls back to loadDefaultLocation,
 * which picks a fixed coordinate from the app language. Both are ActivityCallback extensions
 * launched in its viewModelScope.
 */
package app.location

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import ads.nativead.LanguagePrefs
import com.brivono.track.find.gps.api.PermissionResult
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.manager.LocationManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ActivityCallback.loadNormalData(permissionResultBean: PermissionResult.ListItem) {
        viewModelScope.launch(Dispatchers.IO) {
            permissionResultBean.location.let {
                if (it != null) {
                    // A null lookup result still publishes this fix, with an empty address string.
                    val addressInfo = LocationManager.getInstance().getAddress(it.latitude, it.longitude)
                    withContext(context = Dispatchers.Main) {
                        //回到主线程设置数据
                        locationState.value = GarreTix.LocationFix(false, LatLng(it.latitude, it.longitude), addressInfo?.address ?: "", permissionResultBean)
                    }
                } else {
                    // Starts a separate coroutine; this one then ends without setting
                    // locationState.
                    loadDefaultLocation()
                }
            }
        }
    }

internal fun ActivityCallback.loadDefaultLocation() {
        viewModelScope.launch(Dispatchers.IO) {
            // Default location depends on the app language: Los Angeles, Tokyo or Seoul
            var locationLatLng = LatLng(34.0392371, -118.2487366)
            val tokyoLatLng = LatLng(35.6674826, 139.7042613)
            val seoulLatLng = LatLng(37.5120714, 127.0255406)
            // A null or unmatched language code keeps the first coordinate; for example "ko"
            // selects seoulLatLng.
            val language = LanguagePrefs.getLanguageCode()
            if (language != null) {
                if (Locale.KOREAN.language == language) {
                    locationLatLng = seoulLatLng
                } else if (Locale.JAPANESE.language == language) {
                    locationLatLng = tokyoLatLng
                }
            }
            val addressInfo = LocationManager.getInstance().getAddress(locationLatLng.latitude, locationLatLng.longitude)
            if (addressInfo != null) {
                withContext(context = Dispatchers.Main) {
                    // The fix is published only with nonzero coordinates and a non-empty address,
                    // otherwise locationState keeps its old value; it takes the lookup's
                    // coordinates rather than locationLatLng, and sets the first flag to true,
                    // where loadNormalData passes false.
                    if (addressInfo.latitude != 0.0 && addressInfo.longitude != 0.0 && !TextUtils.isEmpty(addressInfo.address)) {
                        locationState.value = GarreTix.LocationFix(true, LatLng(addressInfo.latitude, addressInfo.longitude), addressInfo.address)
                    }
                }
            }
        }
    }
