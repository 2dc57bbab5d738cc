package app.context

import app.config.ActionDispatcher
import com.brivono.track.find.gps.ads.AdRevenueReporter
import com.brivono.track.find.gps.utils.DeviceInfo
import com.brivono.track.find.gps.utils.ZipUtils
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.AdsManager
import java.util.Objects

class InitSwiftAdsJob(private val owner: MainApplication) {
    suspend fun run() {
        AdsManager.eventFlow.collect {
            if (ZipUtils.isDebugEnabled() || ZipUtils.isDEFAULT_LANGUAGE() || DeviceInfo.isEmulator()) {
                SwiftProtect.decode("")
                SwiftProtect.decode("")
                SwiftProtect.decode("")
                Objects.toString(it.params)
            }

            AdRevenueReporter.reportRevenue(owner, it)
            val params = buildMap { putAll(it.params) }
            ActionDispatcher.dispatch(it.eventName, params)
        }
    }
}
