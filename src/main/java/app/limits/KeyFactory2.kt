/*
 * Declares KeySupplier subclasses, each passing a fixed prefix plus its index to the base class,
 * grouped in three holder objects. The prefix keeps keys of different classes apart:
 * CaseSupplier(3) gives limits_case_3 and ValueSupplier(3) gives limits_value_3. The indexed,
 * indexed2 and indexed_string prefixes can't collide, because the index is all digits. Give any
 * new class a prefix that isn't used here.
 */
package app.limits

import app.dispatch.KeySupplier

// Lazy key suppliers of the app.limits key tables (see app.dispatch.KeySupplier).

object KeyFactory2 {
    class CaseSupplier(index: Int) : KeySupplier("limits_case_$index")
    class IndexedProvider(index: Int) : KeySupplier("limits_indexed_provider_$index")
    class IndexedStringSupplier(index: Int) : KeySupplier("limits_indexed_string_$index")
    class IndexedSupplier(index: Int) : KeySupplier("limits_indexed_$index")
    class IndexedSupplier2(index: Int) : KeySupplier("limits_indexed2_$index")
    class LazyValueProvider(index: Int) : KeySupplier("limits_lazy_provider_$index")
    class LazyValueSupplier(index: Int) : KeySupplier("limits_lazy_value_$index")
    class ResourceProvider(index: Int) : KeySupplier("limits_resource_$index")
    class ServiceSupplier(index: Int) : KeySupplier("limits_service_$index")
    class SwitchInvoker(index: Int) : KeySupplier("limits_switch_invoker_$index")
    class SwitchSupplier(index: Int) : KeySupplier("limits_switch_$index")
    class ValueSupplier(index: Int) : KeySupplier("limits_value_$index")
}

/**
 * AltValueKeys and ExtraValueKeys use the prefixes alt_ and extra_ instead of limits_.
 */
object AltValueKeys {
    class ObjectProvider(index: Int) : KeySupplier("alt_object_provider_$index")
    class ObjectSupplier(index: Int) : KeySupplier("alt_object_supplier_$index")
}

object ExtraValueKeys {
    class Builder(index: Int) : KeySupplier("extra_builder_$index")
    class ValueProvider(index: Int) : KeySupplier("extra_value_$index")
}
