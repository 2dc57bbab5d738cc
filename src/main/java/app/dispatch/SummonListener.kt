/*
 * Declares three no-argument callbacks for a summon's update, start and end.
 */
package app.dispatch

interface SummonListener {
    fun onSummonUpdate()
    fun onSummonStart()
    fun onSummonEnd()
}
