// Stand-ins for renamed classes of Google's Next-Gen ads SDK (not served) that ads/signal/AdResponseParser.kt names:
// the error collector (it keeps the messages added to it).
package ads.signal

class ErrorCollector private constructor(private val error: Throwable, private val cause: Throwable) {
    @JvmField val p: MutableList<String> = mutableListOf()

    companion object {
        fun collect(error: Throwable, cause: Throwable): ErrorCollector = ErrorCollector(error, cause)
    }
}
