/*
 * Coroutine exception handler that prints each uncaught exception to standard output after a
 * decoded prefix, instead of rethrowing it.
 */
package com.brivono.track.find.gps.country.viewmodel

import com.ellaria.protect.SwiftProtect
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines only look this up as their handler when the key passed in is
 * CoroutineExceptionHandler.
 */
class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println(SwiftProtect.decode("") + exception)
    }
}
