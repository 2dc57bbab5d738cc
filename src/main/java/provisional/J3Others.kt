// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.ads

import android.content.Context

object AdPlacements {
    @JvmStatic
    fun resolve(context: Context, name: String): String = name
}
