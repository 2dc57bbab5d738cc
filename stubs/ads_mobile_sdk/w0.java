// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: a parsed
// ad response.
package ads_mobile_sdk;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.List;

import kotlin.time.Duration;

public class w0 {
    public w0(String activeView, List<String> adapters, JsonObject data, String adapterResponseInfoKey,
            List<Uri> adLoadUrls, String adNetworkClassName, List<c1> adSizes, String adSourceName, String adSourceId,
            String adSourceInstanceName, String adSourceInstanceId, g6 adType, a7 adEventValue, String allocationId,
            boolean allowPubOwnedAdView, boolean allowPubRenderedAttribution, Bundle analyticsEventMap,
            String bidResponse, boolean bufferClickUrlAsReadyToPing, List<Uri> cacheHitUrls,
            boolean nativeRequiredAssetViewability, List<Uri> clickUrls, int i, String contentUrl,
            List<c1> containerSizes, String debugDialogString, JsonObject debugSignals, JsonObject extras,
            List<Uri> fillUrls, boolean forceDisableHardwareAcceleration, String id, s0 impressionType,
            List<Uri> impUrls, g01 ad, String requestId, int orientation, boolean isClosableAreaDisabled,
            boolean isCollapsible, boolean isCustomCloseBlocked, boolean enableOmid, boolean isScrollAware,
            List<Uri> manualTrackingUrls, List<Uri> nofillUrls, n22 omidSettings, String parallelKey,
            List<Uri> presentationUrls, Duration presentationErrorTimeout, List<Uri> presentationErrorUrls,
            String qdata, JsonObject recursiveRequestParameters, List<String> renderers, boolean renderSerially,
            boolean renderTestLabel, Duration renderTimeout, String backendQueryId, List<Uri> videoRewardUrls,
            String transactionId, String validFromTimestamp, List<Uri> videoCompleteUrls, List<Uri> videoStartUrls,
            im2 rewards, JsonObject rtbNativeRequiredAssets, String ruleLineExternalId, dr2 safeBrowsingConfig,
            boolean isAnalyticsLoggingEnabled, v0 showableImpressionType, boolean testModeEnabled,
            boolean useThirdPartyContainerHeight, String watermark, cy1 offlineAdConfig, u62 playPrewarmOptions,
            yw1 networkPingConfig, double preloadSortValue, boolean hasSlots, boolean flowControl, int flags) {
    }
}
