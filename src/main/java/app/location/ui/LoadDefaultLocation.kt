/*
 * Picks a fallback map position based on the app language, looks up its address, and publishes it
 * as a location fix on the main thread.
 */
package app.location.ui

import GarreTix.LocationFix

import ads.nativead.LanguagePrefs
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.manager.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun MapViewModel.loadDefaultLocation() {
    // This coordinate is used for any language other than Korean or Japanese, including when no
    // language code is stored.
    var defaultlatLng = LatLng(34.0392371, -118.2487366)
    val defaultlatLng1 = LatLng(35.6674826, 139.7042613)
    val defaultlatLng2 = LatLng(37.5120714, 127.0255406)
    // 按应用语言选择默认坐标，韩语和日语各有专用坐标
    val languageCode = LanguagePrefs.getLanguageCode()
    if (languageCode != null) {
        if (Locale.KOREAN.language.equals(languageCode)) {
            defaultlatLng = defaultlatLng2
        } else if (Locale.JAPANESE.language.equals(languageCode)) {
            defaultlatLng = defaultlatLng1
        }
    }


    // The lookup runs on the caller's dispatcher, and a null result becomes an empty address
    // below.
    var address:String?=LocationManager.getInstance().getAddress(defaultlatLng.latitude,defaultlatLng.longitude)?.address
    withContext(Dispatchers.Main) {
        if (address == null) {
            address = ""
        }

        // Publishing is skipped when either coordinate is zero.
        if (defaultlatLng.latitude != 0.0 && defaultlatLng.longitude != 0.0)

        {      location.value = LocationFix(true, defaultlatLng, address.toString(), timestamp = System.currentTimeMillis())}
    }
}
