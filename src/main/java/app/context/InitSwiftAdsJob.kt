/*
 * Forwards every ad event from the ads manager to revenue reporting and then to analytics.
 * Collecting the flow suspends for as long as it keeps emitting.
 */
package app.context

import app.analytics.AnalyticsTracker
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

            AdRevenueReporter.reportAdRevenue(owner, it)
            // The event parameters are copied into a new map without null values, so {a=1, b=null}
            // is tracked as {a=1}.
            val params = buildMap { putAll(it.params) }.filterValues { value -> value != null }
            AnalyticsTracker.getInstance().trackEvent(it.eventName, params)
        }
    }
}
