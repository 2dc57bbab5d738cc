/*
 * Defers building the member scope until getWorkerScope is first called, and keeps it in a lazy
 * value created by the storage manager from a ScopeComputation wrapping the given computation.
 */
package FamRpX7EAz2eDypoHge6W1rkx4R

import functions.Computation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter as ScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * A [ScopeAdapter] whose underlying [MemberScope] is not computed
 * until it is first accessed.
 */
class LazyDescriptorHolder(storageManager: StorageManager, ec: Computation<out MemberScope>)
    : ScopeAdapter() {

    /**
     * Only the lazy wrapper is created at construction, and ec is not run here.
     */
    @JvmField
    val lazyValue: NotNullLazyValue<MemberScope> = storageManager.createLazyValue(ScopeComputation(ec, 0))

    /**
     * Every access to the adapter's delegate scope goes through this lazy value.
     */
    override fun getWorkerScope(): MemberScope = lazyValue.invoke()
}
