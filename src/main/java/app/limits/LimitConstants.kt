/*
 * Declares thirty-five top-level Lazy values, each holding its own supplier instance; nothing runs
 * until a caller reads .value, after which the result stays cached.
 */
package app.limits

// Each value is created lazily; the number picks which initializer the supplier runs.
val limit01 = lazy(KeyFactory2.SwitchSupplier(19))
val limit02 = lazy(KeyFactory2.IndexedSupplier(17))
/**
 * limit01, limit03 and limit13 share a supplier type but hold separate instances, so the numbers
 * 19, 20 and 21 each get their own cached result.
 */
val limit03 = lazy(KeyFactory2.SwitchSupplier(20))
val limit04 = lazy(KeyFactory2.ValueSupplier(16))
val limit05 = lazy(KeyFactory2.LazyValueSupplier(15))
val limit06 = lazy(AltValueKeys.ObjectSupplier(23))
val limit07 = lazy(ExtraValueKeys.Builder(24))
val limit08 = lazy(KeyFactory2.ServiceSupplier(22))
val limit09 = lazy(KeyFactory2.ResourceProvider(24))
val limit10 = lazy(KeyFactory2.IndexedSupplier2(22))
val limit11 = lazy(KeyFactory2.ServiceSupplier(21))
val limit12 = lazy(KeyFactory2.IndexedProvider(23))
val limit13 = lazy(KeyFactory2.SwitchSupplier(21))
val limit14 = lazy(KeyFactory2.CaseSupplier(18))
val limit15 = lazy(KeyFactory2.IndexedSupplier(19))
val limit16 = lazy(KeyFactory2.LazyValueProvider(20))
val limit17 = lazy(KeyFactory2.IndexedStringSupplier(24))
val limit18 = lazy(KeyFactory2.SwitchInvoker(21))
val limit19 = lazy(KeyFactory2.ValueSupplier(17))
val limit20 = lazy(KeyFactory2.CaseSupplier(16))
val limit21 = lazy(KeyFactory2.LazyValueProvider(18))
val limit22 = lazy(KeyFactory2.IndexedStringSupplier(22))
val limit23 = lazy(KeyFactory2.SwitchInvoker(19))
val limit24 = lazy(KeyFactory2.ValueSupplier(15))
val limit25 = lazy(KeyFactory2.LazyValueSupplier(14))
val limit26 = lazy(KeyFactory2.IndexedProvider(22))
val limit27 = lazy(AltValueKeys.ObjectSupplier(22))
val limit28 = lazy(ExtraValueKeys.Builder(23))
val limit29 = lazy(KeyFactory2.ResourceProvider(23))
val limit30 = lazy(KeyFactory2.IndexedSupplier2(21))
val limit31 = lazy(KeyFactory2.CaseSupplier(17))
val limit32 = lazy(KeyFactory2.IndexedSupplier(18))
val limit33 = lazy(KeyFactory2.LazyValueProvider(19))
val limit34 = lazy(KeyFactory2.IndexedStringSupplier(23))
/**
 * Suppliers are built in declaration order at class load; their initializers still wait for
 * .value.
 */
val limit35 = lazy(KeyFactory2.SwitchInvoker(20))
