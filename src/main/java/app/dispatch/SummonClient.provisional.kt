// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package app.dispatch

import android.os.Bundle

object SummonClient {
    val dispatched = mutableListOf<Pair<String, Bundle>>()

    fun dispatch(key: String, arguments: Bundle) {
        dispatched.add(key to arguments)
    }
}
