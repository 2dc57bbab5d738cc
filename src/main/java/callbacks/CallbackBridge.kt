/*
 * Routes callbacks from several unrelated listener, continuation and future interfaces to one
 * stored target, casting target to whatever type the invoked interface needs, so a call whose
 * interface does not match the target's type fails with a ClassCastException. Most methods forward
 * straight to a static helper on the target's type. onActivityResult reads a permission result map
 * and publishes the combined grant through the repository. onPolylineClick walks the map's
 * children until one handles the click. onAdRevenuePaid fills in the ad's info before notifying
 * its callback.
 */
package callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController

import com.applovin.impl.g4
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.maps.android.compose.DgnezfWV8z7GGwQYd
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.pwlwTeWvKpLzWAQMM
import com.brivono.track.find.gps.alert.repository.LifecycleCallback
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.max.AbstractMaxAd

import java.util.Objects

/**
 * Shared callback adapter; [variant] selects the target used by [attachCompleter].
 */
class CallbackBridge(
    @JvmField val target: Any,
    @JvmField val variant: Int,
) : g4.b,
    CallbackToFutureAdapter.Resolver<Any?>,
    CancellationSignal.OnCancelListener,
    DoubleFunction,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    GoogleMap.OnPolylineClickListener,
    GoogleMap.OnMyLocationButtonClickListener,
    ActivityResultCallback<Any?>,
    MaxAdRevenueListener {

    override fun a(
        flag: Boolean,
        first: Any?,
        second: Any?,
    ) {
        // Requires target to be a Runnable; the flag and both values pass through unchanged.
        g4.xG9jSaTr9C913rbjOqTitk1o(target as Runnable, flag, first, second)
    }

    /**
     * Variant 1 needs a Camera2CameraControl target; any other value, including 0, needs a
     * DeferrableSurface target.
     */
    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Any?>,
    ): Any? = when (variant) {
        1 -> Camera2CameraControl.d0Fbf9hNugwtR0I8XTx5ZjNN0zW(target as Camera2CameraControl, completer)
        else -> DeferrableSurface.mvgO1trTo6O0rHrkJ08qedIf(target as DeferrableSurface, completer)
    }

    /**
     * Requires an Rgb target; each input double is mapped through the helper and returned as is.
     */
    override fun invoke(value: Double): Double {
        return Rgb.mvgO1trTo6O0rHrkJ08qedIf(target as Rgb, value)
    }

    /**
     * The result map is keyed by decoded permission names; a key with a missing or null value
     * counts as not granted.
     */
    override fun onActivityResult(result: Any?) {
        val map = result as Map<*, *>
        SwiftProtect.decode("\uffd0\uffd2\uffd7\ufffc\uffc0\ufff5\uffff")
        SwiftProtect.decode("\uffec\ufff5\uffe0\uffbc\ufffa\uffe3\uffef\ufff7\uffe4\ufff8\uffe3\uffab\ufff1")
        Objects.toString(map)
        SwiftProtect.decode("\uffbc\uffe3\ufffa\uffbe\uffe6\ufffc\ufff8\uffcd\uffe3\ufff9\uffe7\uffc3\uffb4\ufffa\ufff8\ufffb\uffef\uffe0\uff81\ufffc\uffe4\ufffc\ufff2\uffa2\uffeb\uffe6\uffe3\ufff2\uffc2\ufff3\uffa5\ufffa\uffff\ufff2\uffff\uffe7\ufff3\uffaa\uffb1")
        val repository = target as LifecycleCallback
        ActivityCompat.shouldShowRequestPermissionRationale(
            repository.activity,
            SwiftProtect.decode("\ufffd\ufffe\ufff6\uffa3\ufffc\ufff9\ufff8\uffb0\ufffb\ufff3\uffe2\ufffc\uffb8\ufff8\ufffe\ufff7\ufff3\ufffa\uffff\uffd8\uffd5\uffd2\uffde\uff82\uffcb\uffd0\uffca\uffd5\uffde\uffd7\uff8e\uffdf\uffdf\uffdf\uffdf\uffdf\uffdf\uffdf\uffdf"),
        )
        val firstGranted = (map[SwiftProtect.decode("\ufffd\ufffe\ufff6\uffa3\ufffc\ufff9\ufff8\uffb0\ufffb\ufff3\uffe2\ufffc\uffb8\ufff8\ufffe\ufff7\ufff3\ufffa\uffff\uffd8\uffd5\uffd2\uffde\uff82\uffcb\uffd0\uffca\uffd5\uffde\uffd7\uff8e\uffdf\uffdf\uffdf\uffdf\uffdf\uffdf\uffdf\uffdf")] as Boolean?) ?: false
        val secondGranted = (map[SwiftProtect.decode("\ufffd\ufffe\ufff6\uffa3\ufffc\ufff9\ufff8\uffb0\ufffb\ufff3\uffe2\ufffc\uffb8\ufff8\ufffe\ufff7\ufff3\ufffa\uffff\uffd8\uffd5\uffd2\uffde\uff82\uffcb\uffd0\uffcf\uffd3\uffd1\uffc0\uff82\uffd6\uffcf\uffd0\uffd1\uffc8\uffd7\uffc4\uffd8\uff9e\uffc5")] as Boolean?) ?: false
        // Both permissions must be granted: for example, true for the first and a missing second
        // entry gives false.
        val allGranted: Boolean = firstGranted && secondGranted
        val state = repository.permissionsGranted
        // Publishes the combined result through permissionsGranted with a null first argument.
        state.Gc9LEkCXzbgWy(null, allGranted)
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        // The ad is stored before its info is populated, and putInfo receives the fixed key
        // "maxAdValue"; onAdShown runs only when a callback is set.
        val baseMaxAd = target as AbstractMaxAd
        baseMaxAd.maxAd = maxAd
        baseMaxAd.populateInfo(maxAd)
        baseMaxAd.putInfo(maxAd, "maxAdValue")
        baseMaxAd.callback?.onAdShown()
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.mvgO1trTo6O0rHrkJ08qedIf(target as SpecialEffectsController.Operation)
    }

    override fun onMyLocationButtonClick(): Boolean {
        // Target must be a function returning a Boolean; any other return type throws on the cast.
        return (target as () -> Any?).invoke() as Boolean
    }

    override fun onPolylineClick(polyline: Polyline) {
        // Children are visited in iteration order, and the loop stops at the first one that claims
        // the click.
        for (child in (target as MapApplier).uMHhfTH9yz9mYehXOgdyRO0Ke) {
            val shouldStop = when (child) {
                is pwlwTeWvKpLzWAQMM -> {
                    // A match is found by equality with the clicked polyline, and a match stops
                    // the loop even when its handler is null.
                    if (child.mvgO1trTo6O0rHrkJ08qedIf.equals(polyline)) {
                        child.xG9jSaTr9C913rbjOqTitk1o?.invoke(polyline)
                        true
                    } else {
                        false
                    }
                }

                is DgnezfWV8z7GGwQYd -> {
                    // The loop stops only when the handler returns exactly true; a null handler or
                    // any other result moves on to the next child.
                    @Suppress("UNCHECKED_CAST")
                    val onClick = child.PXyzU5Ecare0.value as ((Polyline) -> Any?)?
                    onClick?.invoke(polyline) == true
                }

                else -> false
            }
            if (shouldStop) {
                break
            }
        }
    }

    /**
     * Ignores the incoming task and returns the result of the target task.
     */
    override fun then(task: Task<Any?>): Any? =
        (target as Task<*>).result

    /**
     * Ignores the input and wraps target in an already completed task.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(target)
    }
}
