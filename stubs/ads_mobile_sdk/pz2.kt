// Stand-in for the scrambled signal-priority enum of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt reads it: a priority and its timeout (none known here).
package ads_mobile_sdk

import kotlin.time.Duration

enum class pz2(val a: Duration) {
    MEDIUM(Duration.ZERO),
}
