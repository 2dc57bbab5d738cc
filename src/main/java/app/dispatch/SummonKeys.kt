/*
 * Groups lazily created key values into nested objects for preferences, timing, defaults, extras
 * and limits. Each value is a Lazy, so its supplier runs only on the first .value read and the
 * result is then reused. SummonConfig reads startTime's value while initialising its companion and
 * uses it in every cooldown preference key.
 */
package app.dispatch

object SummonKeys {
    object PrefsKeys {
        val prefsName = lazy(ColorRole.ObjectProvider(2))
        val prefsType = lazy(TypeRole.ActionListener(1))
    }

    object SummonTimes {
        /**
         * This is the suffix of each cooldown key in PrefsStore, so changing it leaves timestamps
         * stored under the old keys unread.
         */
        val startTime = lazy(LazyValueSupplier(1))
        val endTime = lazy(IndexedProvider(1))
    }

    object SummonDefaults {
        val defaultTriggers = lazy(SwitchSupplier(0))
        val defaultKey = lazy(CaseSupplier(0))
        val defaultOffset = lazy(IndexedSupplier(0))
        val defaultExtras = lazy(LazyValueProvider(0))
        val defaultFilter = lazy(IndexedStringSupplier(0))
        val keySuffix = lazy(SwitchInvoker(0))
        val defaultIndex = lazy(ValueSupplier(1))
    }

    object SummonExtras {
        val extrasKey = lazy(ColorRole.ObjectProvider(3))
        val extrasType = lazy(TypeRole.ActionListener(2))
        val durationKey = lazy(ServiceSupplier(1))
        val durationType = lazy(ResourceProvider(1))
    }

    object SummonLimits {
        val maxCount = lazy(ServiceSupplier(0))
        val intervalKey = lazy(ResourceProvider(0))
        val offsetMs = lazy(IndexedSupplier2(0))
    }

    val limitsHolder =
        lazy(ValueSupplier(0))
    val defaultsHolder =
        lazy(LazyValueSupplier(0))
    val timesHolder =
        lazy(IndexedProvider(0))
}
