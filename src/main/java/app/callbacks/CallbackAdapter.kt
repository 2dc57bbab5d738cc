/*
 * Routes callbacks from Play services tasks, futures, maps, consent forms and window insets to one
 * object. Each method casts [target] to the type it needs, so an instance works only for the
 * callbacks that match the target it was built with. [kind] is read only by onSuccess,
 * attachCompleter and then, where it picks a branch. No other state is kept between calls.
 */
package app.callbacks

import analytics.MessageAnalytics
import android.os.Bundle
import android.view.View
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import com.applovin.impl.sdk.c
import com.applovin.impl.sdk.d
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.util.concurrent.KiR0LP6jvuHJ8nmHTN61Eew6
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.UUGVr8cZlSicufdFz6WPmThLuY
import com.google.firebase.remoteconfig.internal.n2HOjJhRrf9C6
import com.google.maps.android.compose.DgnezfWV8z7GGwQYd
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.b1e62q5nSjYG6FybArcqDJ
import com.google.maps.android.compose.siw6utcy3iaMF1MBzm0opgLMFk
import com.ellaria.protect.SwiftProtect
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import delegates.PropertyAccess
import app.tasks.ActionRunnable
import dispatch.UpdateDispatcher
import experiments.ExperimentHandler
import functions.SingleArgFunction
import app.geofence.GeofenceManager
import handlers.ResultHandler
import org.json.JSONArray
import org.json.JSONException
import scheduling.StartupScheduler
import state.BundleReceiver
import storage.ConfigCache
import storage.ConfigStorage
import sync.GuardedWork
import transport.DeliveryContext
import updates.ConfigUpdate
import kotlin.reflect.KProperty

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>,
    CallbackToFutureAdapter.Resolver<Any>,
    BundleReceiver,
    c.b,
    Continuation<Any?, Any?>,
    GoogleMap.OnInfoWindowClickListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    OnApplyWindowInsetsListener,
    OnFailureListener, GuardedWork,
    PropertyAccess.Getter {
    /**
     * Passes target, cast to d, and the update straight to a static method on d.
     */
    override fun a(update: c.a) {
        d.xG9jSaTr9C913rbjOqTitk1o(target as d?, update)
    }

    /**
     * Kind 1 handles an incoming cloud message. Every other kind hands the result, including null,
     * to target as a ResultHandler.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            1 -> {
                val message: CloudMessage? = result as CloudMessage?
                val firebaseMessaging: FirebaseMessaging = target as FirebaseMessaging
                // A null message ends the chain. Otherwise a new kind-1 adapter is registered on
                // the messaging executor, so the proxied-data result comes back into this same
                // branch.
                if (message != null) {
                    MessageAnalytics.logReceived(message.intent)
                    firebaseMessaging.PXyzU5Ecare0.uMHhfTH9yz9mYehXOgdyRO0Ke.getProxiedNotificationData()
                        .addOnSuccessListener(
                            firebaseMessaging.blOEZoumihEAr4Yxist2,
                            CallbackAdapter(firebaseMessaging, 1)
                        )
                }
            }

            else -> (target as ResultHandler).invoke(result)
        }
    }

    /**
     * Backs a delegated property: target, thisRef and property all go to a static helper, and its
     * return value is the property's value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return SavedStateHandleSaverKt.xG9jSaTr9C913rbjOqTitk1o(target, thisRef, property)
    }

    /**
     * Kind 2 links a Camera2CameraControl to the completer. Kind 0 and any other kind, for example
     * 5, cast target to a future and chain it to the completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        when (this.kind) {
            0 -> {
                val future: KiR0LP6jvuHJ8nmHTN61Eew6 = target as KiR0LP6jvuHJ8nmHTN61Eew6
                return Futures.mvgO1trTo6O0rHrkJ08qedIf(future, completer)
            }

            2 -> return Camera2CameraControl.h59eD9kZsh3(target as Camera2CameraControl, completer)
        }
        // Reached by every kind except 0 and 2. A target that is not a future throws
        // ClassCastException here.
        val future: KiR0LP6jvuHJ8nmHTN61Eew6 = target as KiR0LP6jvuHJ8nmHTN61Eew6
        return Futures.mvgO1trTo6O0rHrkJ08qedIf(future, completer)
    }

    /**
     * Ignores kind and schedules each active delivery context with the argument 1. If there are no
     * contexts, nothing is scheduled. It always returns null.
     */
    override fun execute(): Any? {
        val startup: StartupScheduler = target as StartupScheduler
        val contexts: MutableIterator<DeliveryContext?> =
            startup.eventStore.activeContexts().iterator()
        while (contexts.hasNext()) {
            startup.scheduler.schedule(contexts.next(), 1)
        }
        return null
    }

    /**
     * Forwards the bundle unchanged to the host's own receiver.
     */
    override fun onBundle(bundle: Bundle) {
        val host: BundleHost = target as BundleHost
        host.receiver.onBundle(bundle)
    }

    /**
     * Kind 6 runs target and returns an already-finished null task, so a continuation chain can go
     * on. Every other kind treats target as remote config and returns only whether the task
     * succeeded.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig: UUGVr8cZlSicufdFz6WPmThLuY
        val condition: Boolean
        when (this.kind) {
            6 -> {
                (target as java.lang.Runnable).run()
                return Tasks.forResult<Any?>(null)
            }

            else -> {
                remoteConfig = target as UUGVr8cZlSicufdFz6WPmThLuY
                if (task.isSuccessful) {
                    val cache: ConfigCache = remoteConfig.PXyzU5Ecare0
                    // Under the cache's lock, the cached task is replaced with a finished null
                    // task, so later readers see the reset and not a stale fetch.
                    synchronized(cache) {
                        cache.cachedTask = Tasks.forResult(null)
                    }
                    val storage: ConfigStorage = cache.storage
                    synchronized(storage) {
                        // The stored file is deleted while holding the storage lock, so it cannot
                        // race with other code that locks the same storage object.
                        storage.context.deleteFile(storage.fileName)
                    }
                    val container: n2HOjJhRrf9C6? = task.result as n2HOjJhRrf9C6?
                    if (container != null) {
                        val jsonArray: JSONArray = container.PXyzU5Ecare0
                        val experimentHandler: ExperimentHandler? = remoteConfig.xG9jSaTr9C913rbjOqTitk1o
                        if (experimentHandler != null) {
                            // JSON and experiment errors are swallowed, so listener dispatch below
                            // still runs when experiments cannot be applied.
                            try {
                                experimentHandler.applyExperiments(
                                    UUGVr8cZlSicufdFz6WPmThLuY.Xh4pVywKOu8Dv8HtW6nZXxGIUL(jsonArray)
                                )
                            } catch (unused: JSONException) {
                            } catch (unused: AbtException) {
                            }
                        }
                        val dispatcher: UpdateDispatcher = remoteConfig.MFWGYLrqQ1v36oAkdFdkBGeTBJShI
                        // If conversion fails, no listener is told, but the method still returns
                        // true.
                        try {
                            val update: ConfigUpdate =
                                dispatcher.converter.convert(container)
                            // Each listener gets its own kind-0 ActionRunnable on the dispatcher's
                            // executor. All of them share the one converted update.
                            for (listener in dispatcher.listeners) {
                                dispatcher.executor.execute(
                                    ActionRunnable(0, listener, update)
                                )
                            }
                        } catch (unused: FirebaseRemoteConfigException) {
                        }
                    }
                    // True depends only on task.isSuccessful. A null result or a swallowed
                    // exception does not change it.
                    condition = true
                } else {
                    condition = false
                }
                return condition
            }
        }
    }

    /**
     * Inset handling is delegated to a static helper on the web view container, and its result is
     * returned as-is.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return AndroidWebViewContainer.xG9jSaTr9C913rbjOqTitk1o(
            target as AndroidWebViewContainer,
            view,
            insets
        )
    }

    /**
     * A load failure resumes the waiting coroutine with false instead of an exception.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        (target as kotlin.coroutines.Continuation<Boolean>).resumeWith(Result.success(false))
    }

    /**
     * Nothing is rethrown or passed on to the failed task. The method only reads the manager's tag
     * and builds strings locally.
     */
    override fun onFailure(e: Exception) {
        val tag: String? = (target as GeofenceManager).tag
        SwiftProtect.decode("\uffee\ufff5\ufff5\uffb8\uffe0\uffe4\ufff9\uffec\uffcc\ufff3\uffff\ufff7\uffb4\uffe5\uffee\ufffb\uffef\uffae\ufff1\uffdc\uffee\ufff8\uffef\ufff1\uffde\uffee\uffe5\ufff0\uffe5\uffe0\uffb4\uff99")
        e.toString()
    }

    /**
     * Walks the applier's nodes in order. The first node that handles the click ends the walk, so
     * later nodes are never asked.
     */
    override fun onInfoWindowClick(marker: Marker) {
        // A null target fails at the !! on the next statement.
        val applier: MapApplier? = target as MapApplier?
        val iterator: MutableIterator<b1e62q5nSjYG6FybArcqDJ> =
            applier!!.uMHhfTH9yz9mYehXOgdyRO0Ke.iterator()
        while (iterator.hasNext()) {
            val next: b1e62q5nSjYG6FybArcqDJ = iterator.next()
            // Once the marker matches, the walk stops whether or not a click handler is set. A
            // node whose marker does not match still falls through to the type check below.
            if (next is siw6utcy3iaMF1MBzm0opgLMFk) {
                if (next.xG9jSaTr9C913rbjOqTitk1o == marker) {
                    val onClick: SingleArgFunction? = next.Xh4pVywKOu8Dv8HtW6nZXxGIUL
                    if (onClick != null) {
                        onClick.invoke(marker)
                        return
                    }

                    return
                }
            }

            // Nodes of neither type are skipped.
            if (next !is DgnezfWV8z7GGwQYd) continue
            // Only a result of exactly true stops the walk. False, null or a missing handler moves
            // on to the next node.
            val value = next.d0Fbf9hNugwtR0I8XTx5ZjNN0zW.value as SingleArgFunction?
            if (value != null && value.invoke(marker) == true) break
        }
    }
}
