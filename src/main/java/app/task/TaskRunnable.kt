/*
 * Packs one deferred call into a Runnable: the code picks the target, and when the Runnable runs,
 * the two stored arguments are cast to the types that target expects. Code 1 evaluates a
 * ResultSupplier and completes a task source with its value or its exception. Every other code
 * hands both arguments to a single call chosen by its branch. Each cast relies on the creator
 * pairing the code with arguments of matching types, so a mismatch only shows up as a
 * ClassCastException when run executes.
 */
package app.task

import ads.identity.ResultSupplier
import android.app.Activity
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.video.Recorder
import androidx.camera.video.VideoOutput
import androidx.camera.video.internal.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import callbacks.ConstraintBlock
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.OnIsEnabledListener
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.k
import com.applovin.impl.t7
import com.applovin.impl.y7
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.remoteconfig.fKKRTTLiuWXpClCpwfLu5KaEc
import com.vungle.ads.internal.util.ImageLoader
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.hXd8hvUIEH2JO6197mGZKwnr7FLVv

class TaskRunnable(
    @JvmField val code: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Runnable {

    override fun run() {
        // Any code outside 0 to 11 falls through to the else branch, which expects a String first
        // and a ConstraintBlock second.
        when (code) {
            0 -> FragmentStrictMode.xG9jSaTr9C913rbjOqTitk1o(firstArg as FragmentStrictMode.Policy, secondArg as Violation)
            1 -> {
                // In this branch secondArg is the completion source and firstArg supplies the
                // value.
                val taskSource = secondArg as TaskCompletionSource<Any?>
                val task = firstArg as ResultSupplier
                // An Exception thrown by compute is passed to the task source, so listeners see a
                // failed task and the exception does not escape run. Errors are not caught here.
                try {
                    taskSource.setResult(task.compute())
                    return
                } catch (e: Exception) {
                    taskSource.setException(e)
                    return
                }
            }
            2 -> SurfaceRequest.Xh4pVywKOu8Dv8HtW6nZXxGIUL(
                firstArg as Consumer<*>,
                secondArg as Surface
            )
            3 -> Recorder.blOEZoumihEAr4Yxist2(firstArg as Recorder, secondArg as VideoOutput.SourceState)
            4 -> AudioSource.PXyzU5Ecare0(firstArg as AudioSource, secondArg as CallbackToFutureAdapter.Completer<*>)
            5 -> ActivityHandler.xG9jSaTr9C913rbjOqTitk1o(firstArg as ActivityHandler, secondArg as OnIsEnabledListener)
            6 -> MaxFullscreenAdImpl.b.Xh4pVywKOu8Dv8HtW6nZXxGIUL(firstArg as MaxFullscreenAdImpl.b, secondArg as MaxAd)
            7 -> AppLovinAdServiceImpl.Xh4pVywKOu8Dv8HtW6nZXxGIUL(firstArg as AppLovinAdLoadListener, secondArg as b)
            8 -> k.blOEZoumihEAr4Yxist2(firstArg as k, secondArg as AppLovinSdk.SdkInitializationListener)
            9 -> t7.mvgO1trTo6O0rHrkJ08qedIf(firstArg as t7, secondArg as WeakReference<Activity>)
            10 -> y7.uMHhfTH9yz9mYehXOgdyRO0Ke(firstArg as y7, secondArg as String)
            // The channel scope and the value sent to it share the same element type, so both
            // casts must agree on it.
            11 -> hXd8hvUIEH2JO6197mGZKwnr7FLVv.uMHhfTH9yz9mYehXOgdyRO0Ke(
                firstArg as ProducerScope<fKKRTTLiuWXpClCpwfLu5KaEc>,
                secondArg as fKKRTTLiuWXpClCpwfLu5KaEc
            )
            else -> ImageLoader.mvgO1trTo6O0rHrkJ08qedIf(firstArg as String, secondArg as ConstraintBlock)
        }
    }
}
