package app.limits

object LazyRegistry {

    val summonLazy = lazy(KeyFactory2.IndexedProvider(21))
    val altValueLazy = lazy(AltValueKeys.ObjectProvider(21))
    val packageKeyLazy = lazy(ExtraValueKeys.ValueProvider(22))
    val serviceLazy = lazy(KeyFactory2.ServiceSupplier(20))

    /** The feature an area alert posts when a friend enters an area: the friend's location. */
    val packageKey: String
        get() = ValueRegistry.value6

    /** The feature an area alert posts when a friend leaves an area: the alert history. */
    val fallbackKey: String
        get() = ValueRegistry.value5
}
