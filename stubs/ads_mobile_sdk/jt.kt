// Stand-in for the scrambled ad-response holder of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt builds it: keeps the parsed fields it is given.
package ads_mobile_sdk

import android.net.Uri
import com.google.gson.JsonObject
import kotlin.time.Duration

class jt(
    private val replacementKey: String,
    private val requestPostBody: String,
    private val requestUrl: String,
    private val responseBody: String,
    private val headers: JsonObject,
    private val biddingData: JsonObject,
    private val publicError: zm?,
    private val queryId: String,
    private val inspectorExtras: JsonObject,
    private val isIdless: Boolean,
    private val latencyMillis: Long,
    private val maxParallelRenderers: Int,
    private val nofillUrls: List<Uri>,
    private val refreshInterval: Duration,
    private val refreshLoadDelay: Duration,
    private val responseCode: Int,
    private val responseInfoExtras: JsonObject,
    private val servedBy: String,
)
