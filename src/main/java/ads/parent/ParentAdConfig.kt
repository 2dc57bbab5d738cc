package ads.parent

import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Ad configuration with its tracking URLs.
 */
data class ParentAdConfig(
    @field:JsonName("initial_ad_unit_id") val innerAdUnitId: String,
    @field:JsonName("ad_source_name") val adSourceName: String,
    @field:JsonName("click_urls") val clickUrls: List<String>,
    @field:JsonName("imp_urls") val impressionUrls: List<String>,
    @field:JsonName("manual_tracking_urls") val manualTrackingUrls: List<String>,
    @field:JsonName("fill_urls") val fillUrls: List<String>,
    @field:JsonName("video_start_urls") val videoStartUrls: List<String>,
    @field:JsonName("video_reward_urls") val videoRewardsUrls: List<String>,
    @field:JsonName("video_complete_urls") val videoCompleteUrls: List<String>,
    @field:JsonName("is_closable_area_disabled") val isClosableAreaDisabled: Boolean,
    @field:JsonName("recursive_request_parameters") val recursiveRequestParameters: JsonObject,
    @field:JsonName("is_analytics_logging_enabled") val isAnalyticsLoggingEnabled: Boolean,
    @field:JsonName("rewards") var rewardsBundles: List<Bundle>?
)
