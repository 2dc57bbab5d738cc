/*
 * Static wrappers that forward to one framework call each: render-node scale and elevation,
 * inspector property mapping that returns the assigned id, wrapping a hardware buffer in a bitmap,
 * and turning on TLS session tickets for a socket.
 */
package view.compat;

import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.net.ssl.SSLSockets;
import android.view.inspector.PropertyMapper;

import javax.net.ssl.SSLSocket;

/** Scale, property mapper and hardware buffer methods. */
public final class ScaleHelper {
    public static void setNodeScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }
    public static void setNodeElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
    public static int mapContentInsetLeft(PropertyMapper mapper, int id) {
        return mapper.mapInt("contentInsetLeft", id);
    }
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }
    public static int mapShowText(PropertyMapper mapper, int id) {
        return mapper.mapBoolean("showText", id);
    }

    public static Bitmap wrapHardwareBuffer(HardwareBuffer buf) {
        // A null color space means the bitmap is treated as sRGB; the call may return null if the
        // buffer cannot be wrapped.
        return Bitmap.wrapHardwareBuffer(buf, null);
    }
    public static int mapTitleMarginBottom(PropertyMapper mapper, int id) {
        return mapper.mapInt("titleMarginBottom", id);
    }
    public static void enableSessionTickets(SSLSocket socket) {
        // Only sockets made by the platform's TLS provider are accepted; any other socket causes
        // an IllegalArgumentException.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
