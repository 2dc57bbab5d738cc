/*
 * Joins two callback interfaces and gives onName an empty default body.
 */
package app.ads

import app.ads.nativead.FullScreenContentCallback
import app.ads.nativead.NameListener

interface NameValidator : FullScreenContentCallback, NameListener {
    override fun onName(name: String) {
        // no-op
    }
}
