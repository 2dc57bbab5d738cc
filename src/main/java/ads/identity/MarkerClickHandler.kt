/*
 * Holds one target object and a kind, and implements many callback interfaces in one class. Each
 * callback casts target to the type it needs and either forwards to a helper or changes a field on
 * it, so a mismatched target throws ClassCastException. kind is read only in onComplete. then
 * turns a response bundle into a registration id string or throws IOException.
 */
package ads.identity

import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCallerKt
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.applovin.impl.g4
import com.applovin.impl.r1
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.d0LNUYyLn31blJqF7ANuxkcU
import com.google.maps.android.compose.streetview.KRtPSg3A0Sr4PSgDYGZrFTKCbmO
import com.brivono.track.find.gps.alert.repository.LocationRepository
import com.ellaria.protect.SwiftProtect

import crypto.TaskCallback
import deferred.DeferredValue
import deferred.ValueProvider
import interop.InteropComponent
import listener.InteropListener

import app.geofence.GeofenceManager
import ads.signal.ConstraintBlock

import java.io.IOException
import java.util.concurrent.ScheduledFuture

class MarkerClickHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    DeferredValue.Handler,
    ActivityResultCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    DoubleFunction,
    g4.b,
    GoogleMap.OnCameraMoveCanceledListener,
    StreetViewPanorama.OnStreetViewPanoramaLongClickListener,
    OnFailureListener,
    TaskCallback {
    /**
     * Both optional values are cast to Void?, so only nulls pass.
     */
    override fun a(p0: Boolean, p1: Any?, p2: Any?) = r1.h59eD9kZsh3(target as r1, p0, p1 as Void?, p2 as Void?)
    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any? = WaitForRepeatingRequestStart.xG9jSaTr9C913rbjOqTitk1o(target as WaitForRepeatingRequestStart, p0)
    override fun invoke(p0: Double): Double = Rgb.ES3yTQCDwr(target as TransferParameters, p0)
    override fun onActivityResult(p0: Any?): Unit = ActivityResultCallerKt.xG9jSaTr9C913rbjOqTitk1o(target as ConstraintBlock, p0)
    /**
     * A cancelled camera move sets the observed value on the target's state to false.
     */
    override fun onCameraMoveCanceled() {
        (target as d0LNUYyLn31blJqF7ANuxkcU).Xh4pVywKOu8Dv8HtW6nZXxGIUL.mvgO1trTo6O0rHrkJ08qedIf.value = false
    }

    /**
     * Neither branch checks whether the task succeeded. Kind 1 cancels the future without
     * interrupting a running task, and any other kind clears the repository's request flag.
     */
    override fun onComplete(p0: Task<Any?>) {
        when (kind) {
            1 -> (target as ScheduledFuture<*>).cancel(false)
            else -> (target as LocationRepository).isRequestingUpdates = false
        }
    }

    /**
     * The exception is not rethrown, so the failure stops at this listener.
     */
    override fun onFailure(p0: Exception) {
        (target as GeofenceManager).authToken
        SwiftProtect.decode("\uffee\ufff5\ufff5\uffb8\uffe0\uffe4\ufff9\uffec\uffcc\ufff3\uffff\ufff7\uffb4\uffe5\uffee\ufffb\uffa6\uffb4\uff94\ufff7\uffe2\ufff4\uffe9\ufff1\uffde\uffee\uffe5\ufff0\uffe5\uffe0\uffb4\uff99")
        p0.toString()
    }

    /**
     * The long-press orientation is passed to the ConstraintBlock held in the target's state
     * value.
     */
    override fun onStreetViewPanoramaLongClick(p0: StreetViewPanoramaOrientation): Unit = ((target as KRtPSg3A0Sr4PSgDYGZrFTKCbmO).uMHhfTH9yz9mYehXOgdyRO0Ke.xG9jSaTr9C913rbjOqTitk1o.value as ConstraintBlock).invoke(p0)

    // Takes the registration id, or else the "unregistered" value, from the response bundle.
    override fun then(p0: Task<Any?>): Any? {
        // getResult rethrows an IOException from the task unchanged. A null bundle is reported as
        // SERVICE_NOT_AVAILABLE.
        val bundle = p0.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var result = bundle.getString("registration_id")
        if (result == null) {
            result = bundle.getString("unregistered")
            if (result == null) {
                val error = bundle.getString("error")
                // These checks run only when both keys are missing, so a present registration_id
                // wins even if an error is set. The error "RST" maps to INSTANCE_ID_RESET, and any
                // other error becomes the message, so "TIMEOUT" throws IOException("TIMEOUT").
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with no id, no unregistered value and no error ends in
                // SERVICE_NOT_AVAILABLE.
                bundle.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return result
    }

    /**
     * The component is fetched from the provider once, and the target is registered on it before
     * the log-level check.
     */
    override fun attachListener(p0: ValueProvider) {
        (p0.get() as InteropComponent).register(target as InteropListener)
        Log.isLoggable("FirebaseCrashlytics", 3)
    }
}
