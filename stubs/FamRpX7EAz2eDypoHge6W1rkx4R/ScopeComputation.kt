// Stand-in for kotlin-reflect's lazy-scope lambda (renamed; no served package holds it), as LazyDescriptorHolder builds it.
package FamRpX7EAz2eDypoHge6W1rkx4R

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class ScopeComputation(private val computation: () -> MemberScope, private val id: Int) : () -> MemberScope {
    override fun invoke(): MemberScope = computation()
}
