/*
 * Declares a check of a SummonEvent against the application context, plus a text description.
 */
package app.dispatch

import app.context.MainApplication

interface SummonTrigger {

    fun matches(context: MainApplication, event: SummonEvent) : Boolean
    fun description() : String

}
