/*
 * Registers a lifecycle observer for the duration of a Compose disposable effect. When the effect
 * runs, invoke builds an AdBase.AdBaseObserver from the activity, ad object and visibility state
 * and adds it to the owner's lifecycle. The returned AdBase.ObserverDisposable holds the same
 * owner and observer, so disposal can detach exactly what was attached.
 */
package app.lifecycle.effect

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.home.MainActivity

/** Disposable effect that attaches an [AdBase.AdBaseObserver] to the owner's lifecycle. */
class LifecycleObserverEffect(
    val lifecycleOwner: LifecycleOwner,
    val eventSource: MainActivity,
    val adBase: AdBase,
    val visibleState: MutableState<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val adBase = this.adBase
        val visibleState = this.visibleState
        val eventSource = this.eventSource
        // The observer gets the same visibility state the composable holds, so changes it makes
        // are seen by that composable.
        val observer = AdBase.AdBaseObserver(eventSource, adBase, visibleState)
        val lifecycleOwner = this.lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(observer)
        // Owner and observer are passed together so the result can undo the addObserver call
        // above.
        return AdBase.ObserverDisposable(lifecycleOwner, observer)
    }
}
