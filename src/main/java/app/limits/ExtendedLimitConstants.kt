/*
 * Declares twelve top-level Lazy values, each holding a supplier object that is built when this
 * file's class loads but runs only on the first read.
 */
package app.limits

// Each value is created lazily; the number picks which initializer the supplier runs.
val extLimit01 = lazy(KeyFactory2.ResourceProvider(27))
val extLimit02 = lazy(KeyFactory2.LazyValueProvider(23))
val extLimit03 = lazy(KeyFactory2.IndexedStringSupplier(27))
val extLimit04 = lazy(KeyFactory2.SwitchInvoker(24))
val extLimit05 = lazy(KeyFactory2.ValueSupplier(20))
val extLimit06 = lazy(KeyFactory2.LazyValueSupplier(19))
val extLimit07 = lazy(KeyFactory2.IndexedProvider(27))
val extLimit08 = lazy(AltValueKeys.ObjectSupplier(27))
val extLimit09 = lazy(KeyFactory2.IndexedSupplier2(25))
val extLimit10 = lazy(KeyFactory2.SwitchSupplier(24))
val extLimit11 = lazy(KeyFactory2.CaseSupplier(21))
/**
 * Declared with = rather than by, so callers get a Lazy and must read .value.
 */
val extLimit12 = lazy(KeyFactory2.IndexedSupplier(22))
