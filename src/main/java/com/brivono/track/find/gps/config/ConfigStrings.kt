/*
 * Exposes strings that are each produced by a supplier object built with a number. Kotlin's lazy
 * delegate runs each supplier once, on the first access to its property.
 */
package com.brivono.track.find.gps.config

import app.content.ObjectProvider
import app.dispatch.IndexedProvider
import app.dispatch.IndexedStringSupplier
import app.dispatch.LazyValueSupplier
import app.dispatch.ResourceProvider
import app.dispatch.ServiceSupplier
import app.dispatch.SwitchInvoker
import app.dispatch.ValueSupplier
import download.DownloadSupplier

object ConfigStrings {

    val keyFirst by lazy(IndexedStringSupplier(6))
    val keySecond by lazy(SwitchInvoker(5))
    val keyThird by lazy(ValueSupplier(3))
    val keyFourth by lazy(LazyValueSupplier(3))
    val keyFifth by lazy(IndexedProvider(8))
    val keySixth by lazy(ObjectProvider(8))
    val keySeventh by lazy(DownloadSupplier(9))
    val keyEighth by lazy(ServiceSupplier(7))
    val keyNinth by lazy(ResourceProvider(8))

    fun getFirstValue(): String {
        return keyFourth
    }

    fun getSecondValue(): String {
        // If the supplier's result is not a String, this cast throws ClassCastException, and it
        // does so on every call, because the lazy value is cached.
        return keyFirst as String
    }

    fun getConfigValue(): String {
        return keyThird as String
    }

    fun sectionName(): String {
        return keyFifth as String
    }

    val startTrackingServiceFlag: String
        get() = keySixth as String

}
