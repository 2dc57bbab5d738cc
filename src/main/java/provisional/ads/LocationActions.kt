package app.actions

import ads.nativead.AdState
import ads.nativead.MainActivity
import ads.nativead.MainActivity2
import ads.nativead.NativeAdSection
import android.content.Intent
import com.ellaria.tune.ads.NativeAdContent

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

/** Kind 5: the guide pages are done, the welcome page follows. */
class ContextCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = target as MainActivity2
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}

/** Kind 1: a native ad for the welcome page's footer. */
class ChainConstraint(private val kind: Int, private val target: Any, private val extra: Any) : (NativeAdContent?) -> Unit {
    override fun invoke(ad: NativeAdContent?) {
        if (ad != null) (target as NativeAdSection).adStates[extra as String] = AdState().apply { renderer = ad }
    }
}
