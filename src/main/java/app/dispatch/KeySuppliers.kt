/*
 * KeySupplier is a function with no arguments that returns the key it was built with. Each
 * subclass fixes a prefix and appends the index, so SwitchInvoker(2) returns "switch_invoker_2".
 * Any code that takes a () -> String can take one of these.
 */
package app.dispatch

// Lazy key suppliers of the key tables (SummonKeys, ConfigStrings, ColorTokens, ...). Their values in the
// first commit are hidden strings that are lost, so each supplier and index gives its own key.

open class KeySupplier(private val key: String) : () -> String {
    /**
     * Returns the same string on every call; nothing is computed or cached.
     */
    override fun invoke(): String = key
}

class LazyValueSupplier(index: Int) : KeySupplier("lazy_value_$index")

class SwitchInvoker(index: Int) : KeySupplier("switch_invoker_$index")

class ServiceSupplier(index: Int) : KeySupplier("service_$index")

class ResourceProvider(index: Int) : KeySupplier("resource_$index")

class CaseSupplier(index: Int) : KeySupplier("case_$index")

class IndexedSupplier(index: Int) : KeySupplier("indexed_$index")

class IndexedSupplier2(index: Int) : KeySupplier("indexed2_$index")

class LazyValueProvider(index: Int) : KeySupplier("lazy_provider_$index")

class DispatchInitializers(index: Int) : KeySupplier("dispatch_$index")

/**
 * The object only groups the class, so ColorRole.ObjectProvider(0) returns "color_role_0".
 * TypeRole below works the same way with its own prefix.
 */
object ColorRole {
    class ObjectProvider(index: Int) : KeySupplier("color_role_$index")
}

object TypeRole {
    class ActionListener(index: Int) : KeySupplier("type_role_$index")
}
