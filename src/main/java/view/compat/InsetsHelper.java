/*
 * Static one-call wrappers that each forward their arguments to a single Android framework method
 * on window-insets builders, render nodes, shortcut builders, inspector property mappers, image
 * readers and recording canvases. No state is kept between calls, so callers can use them in any
 * order. The property-mapper wrappers return the integer id that the mapper assigns to a named
 * property.
 */
package view.compat;

import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

/** Insets, shortcut and render property trivial methods. */
public final class InsetsHelper {
    public static void setSystemWindowInsets(WindowInsets.Builder b, Insets insets) {
        b.setSystemWindowInsets(insets);
    }
    /**
     * The paint argument is forwarded together with the false flag; compare
     * disableNodeCompositingLayer, which passes null instead.
     */
    public static void disableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }
    public static void setShortcutLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }
    public static int mapBaselineAlignedChildIndex(PropertyMapper mapper) {
        // Registers the property under the framework attribute id, so no caller-supplied id is
        // needed.
        return mapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }
    public static int mapLogo(PropertyMapper mapper, int id) {
        return mapper.mapObject("logo", id);
    }
    public static int mapTextOff(PropertyMapper mapper) {
        return mapper.mapObject("textOff", android.R.attr.textOff);
    }
    public static ImageReader createImageReader(int w, int h) {
        // Only one image can be held at a time (maxImages 1), so an acquired image must be closed
        // before the next one is acquired. The usage flags let the GPU both render into the
        // buffers and sample them as textures.
        return ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 1, HardwareBuffer.USAGE_GPU_COLOR_OUTPUT | HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static int mapAutoSizeTextType(PropertyMapper mapper, int id,
                                           IntFunction<String> mapping) {
        return mapper.mapIntEnum("autoSizeTextType", id, mapping);
    }

    public static void drawBitmapAtOrigin(RecordingCanvas canvas, Bitmap bitmap) {
        // A null paint draws the bitmap with default paint settings, with its top-left corner at
        // (0, 0).
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
    public static void setNodeBounds(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
    public static void disableNodeCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(false, null);
    }
}
