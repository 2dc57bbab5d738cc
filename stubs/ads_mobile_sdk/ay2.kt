// Stand-in for the scrambled signal-source config of Google's Next-Gen ads SDK (not served), as SignalCollector
// calls it.
package ads_mobile_sdk

import core.Outcome
import core.Signal
import kotlin.time.Duration

abstract class ay2 {
    abstract val e: (() -> Boolean)?
    abstract val b: yv2
    abstract val c: Enum<*>

    abstract fun a(): tw2

    abstract fun b(): Source

    abstract fun c(): Duration

    abstract suspend fun d(): Outcome

    interface Source {
        fun a(): et0

        fun f(): Signal?
    }
}
