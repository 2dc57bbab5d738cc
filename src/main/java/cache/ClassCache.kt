/*
 * Holds a finder and an insertion adapter, plus a concurrent map from n2HOjJhRrf9C6 keys to
 * ListRenderer values.
 */
package cache

import render.ListRenderer

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.jvm.internal.impl.load.kotlin.hXd8hvUIEH2JO6197mGZKwnr7FLVv

class ClassCache(
    val finder: hXd8hvUIEH2JO6197mGZKwnr7FLVv,
    val insertionAdapter: AreaInsertionAdapter,
) {
    val cache = ConcurrentHashMap<kotlin.reflect.jvm.internal.impl.name.n2HOjJhRrf9C6, ListRenderer>()
}
