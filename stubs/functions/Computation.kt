// The decompiled name of Kotlin's Function0 that LazyDescriptorHolder uses.
package functions

typealias Computation<T> = () -> T
