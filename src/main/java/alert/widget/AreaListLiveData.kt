/*
 * Supplies the AdsBase loadAd hook by calling AdHelper.initialize.
 */
package alert.widget

import app.location.AdHelper
import com.brivono.track.find.gps.ads.AdsBase

class AreaListLiveData : AdsBase() {

    override fun loadAd() {
        AdHelper.initialize()
    }
}
