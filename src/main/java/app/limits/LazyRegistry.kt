package app.limits

object LazyRegistry {

    val summonLazy = lazy(KeyFactory2.IndexedProvider(21))
    val altValueLazy = lazy(AltValueKeys.ObjectProvider(21))
    val packageKeyLazy = lazy(ExtraValueKeys.ValueProvider(22))
    val serviceLazy = lazy(KeyFactory2.ServiceSupplier(20))
}
