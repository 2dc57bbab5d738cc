/*
 * Holds nine lazily created values, each built on first access by a KeyFactory2 or ExtraValueKeys
 * supplier given a fixed number, then reused.
 */
package app.limits

object DataRegistry {

    val pickerLazy = lazy(ExtraValueKeys.ValueProvider(28))
    val serviceLazy = lazy(KeyFactory2.ServiceSupplier(26))
    val keyLazy = lazy(KeyFactory2.ResourceProvider(28))
    val indexedLazy = lazy(KeyFactory2.IndexedSupplier2(26))
    val listLazy = lazy(KeyFactory2.SwitchSupplier(25))
    val configLazy = lazy(KeyFactory2.CaseSupplier(22))
    val summonPickerLazy = lazy(KeyFactory2.IndexedSupplier(23))
    val cacheLazy = lazy(KeyFactory2.LazyValueProvider(24))
    val registryLazy = lazy(KeyFactory2.IndexedStringSupplier(28))
}
