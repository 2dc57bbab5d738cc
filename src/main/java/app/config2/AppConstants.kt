package app.config2

import java.util.concurrent.ConcurrentHashMap

object AppConstants {
    const val defaultValue = 0

    init {
        // Created during initialization and not kept.
        ConcurrentHashMap<Any, Any>()
    }
}
