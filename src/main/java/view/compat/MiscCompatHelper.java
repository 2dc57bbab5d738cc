/*
 * Static wrappers that forward to a single platform or library call each: registering a broadcast
 * receiver with the exported flag, getting a job service engine's binder, joining path segments,
 * and building an RGB color space from caller-supplied primaries, white point, transfer functions
 * and value range.
 */
package view.compat;

import android.content.Context;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

/** Misc compat methods. */
public final class MiscCompatHelper {
    /** Registers the receiver as exported. */
    public static void registerExportedReceiver(Context context,
            com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver receiver,
            android.content.IntentFilter filter) {
        // The exported flag lets broadcasts sent by other apps reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
    public static IBinder getJobServiceBinder(
            JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }
    public static java.nio.file.Path buildPath(String[] segments) {
        // An empty first element makes the result a relative path of just the segments; for
        // example {"a", "b"} gives a/b on a Unix-style file system.
        return java.nio.file.Paths.get("", segments);
    }
    public static android.graphics.ColorSpace.Rgb createRgbColorSpace(
            String name, float[] primaries, float[] whitePoint,
            androidx.compose.ui.graphics.fKKRTTLiuWXpClCpwfLu5KaEc transfer,
            androidx.compose.ui.graphics.n2HOjJhRrf9C6 inverse,
            float min, float max) {
        // The transfer and inverse arguments go, in that order, into the constructor's encoding
        // and decoding function slots; min and max bound the component values.
        return new android.graphics.ColorSpace.Rgb(
                name, primaries, whitePoint, transfer, inverse, min, max);
    }
}
