// Stand-ins for renamed classes of Google's Next-Gen ads SDK (not served) that ads/signal/AdResponseParser.kt and
// AdSignalUtils.kt name: the error collector (it keeps the messages added to it) and AdSignalUtils' switch-lambda
// singletons (they keep their case).
package ads.signal

class ErrorCollector private constructor(private val error: Throwable, private val cause: Throwable) {
    @JvmField val p: MutableList<String> = mutableListOf()

    companion object {
        fun collect(error: Throwable, cause: Throwable): ErrorCollector = ErrorCollector(error, cause)
    }
}

class SwitchingCallback(private val case: Int)

class SwitchingProvider(private val case: Int)

class SwitchingFactory(private val case: Int)

class SwitchingMapper(private val case: Int)

class SwitchingHandler(private val case: Int)
