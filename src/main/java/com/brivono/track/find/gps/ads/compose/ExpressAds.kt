/*
 * State holders and view factories for ad slots shown from Compose. PageHolder and AdState keep
 * their status in mutableStateOf, so composables reading it recompose on change. AreaNameLiveData
 * and AdBase fit AndroidView's factory and update parameters. The factory creates a container with
 * a fresh id and places the fragment in it once it is attached.
 */
package com.brivono.track.find.gps.ads.compose

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ellaria.tune.ads.NativeAdContent
import com.ellaria.tune.ads.internal.HostAd

/** A native ad slot: empty while loading, then the ad or a failure. */
class PageHolder(val value: NativeAdContent? = null, private val failed: Boolean = false) {
    @JvmField
    val loadedState = mutableStateOf(value != null)

    /**
     * A failed holder is never empty, so callers can test failure and emptiness separately; a
     * holder with an ad is not empty.
     */
    fun isEmpty() = value == null && !failed

    fun isFailed() = failed
}

/** A banner slot: the loaded banner, a load error, or closed by the user. */
class AdState {
    var value: HostAd? by mutableStateOf(null)
    val hasError = mutableStateOf(false)
    val closed = mutableStateOf(false)

    fun isClosed() = closed.value
}

/** Hosts a banner fragment in a view that AndroidView places. */
class AreaNameLiveData(private val manager: FragmentManager, private val fragment: Fragment) : (Context) -> View {
    override fun invoke(context: Context): View =
        FrameLayout(context).apply {
            id = View.generateViewId()
            // The transaction waits for attachment so the container's id is in the hierarchy when
            // replace looks it up; commitAllowingStateLoss lets it commit even after state was
            // saved.
            doOnAttach { manager.beginTransaction().replace(id, fragment).commitAllowingStateLoss() }
        }
}

/** The banner view needs no update after it is placed. */
class AdBase : (View) -> Unit {
    override fun invoke(view: View) {}
}
