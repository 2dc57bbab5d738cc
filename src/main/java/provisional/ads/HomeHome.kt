package app.home

import ads.nativead.PagerViewModel
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.actions.ContextCallback
import com.brivono.track.find.gps.utils.ConnectionChecker
import java.lang.ref.WeakReference

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class MainActivity : FragmentActivity()

class ClickHandlerLambda(private val first: Any, private val action: Int, private val second: Any, private val third: Any) : () -> Unit {
    override fun invoke() {
        val pager = first as PagerViewModel
        pager.isVisible.value = false
        val current = (second as WeakReference<*>).get() as Activity?
        if (ConnectionChecker.isConnected(current)) (third as ContextCallback).invoke()
    }
}
