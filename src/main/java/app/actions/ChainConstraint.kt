/*
 * Casts the stored pair to the section and the key, then stores a fresh AdState holding the
 * delivered value as its renderer under that key. A null value gives an AdState with no renderer;
 * wrong types make the casts throw.
 */
package app.actions

import ads.nativead.AdState
import ads.nativead.NativeAdSection
import com.ellaria.tune.ads.NativeAdContent

/** [kind] 1: a native ad loaded for the welcome page is kept in its section under the ad's id. */
class ChainConstraint(private val kind: Int, private val first: Any, private val second: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val section = first as NativeAdSection
        section.adStates[second as String] = AdState().apply { renderer = value as NativeAdContent? }
    }
}
