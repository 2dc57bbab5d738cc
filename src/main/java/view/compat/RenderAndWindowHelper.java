/*
 * Static forwarding wrappers for render-node properties, window and notification settings,
 * hardware-renderer frame requests, window-insets builders, inspector property mapping and
 * coordinator-layout attribute saving. Each method makes exactly one framework or library call.
 * The mapping methods return the id that the property mapper assigns to the named property.
 */
package view.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Render, window and notification methods. */
public final class RenderAndWindowHelper {
    public static int mapPopupTheme(PropertyMapper mapper, int id) {
        // Maps the value as a resource id instead of as a plain int or object.
        return mapper.mapResourceId("popupTheme", id);
    }
    public static void setNodeCameraDistance(RenderNode node, float dist) {
        node.setCameraDistance(dist);
    }
    public static int mapTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("tintMode", id);
    }
    public static void setNodeAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }
    public static int mapDrawableTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTint", id);
    }
    public static void clearStatusBarContrast(Window window) {
        // With contrast enforcement off, the system does not add its own scrim behind a
        // transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }
    public static WindowInsets.Builder createInsetsBuilder(WindowInsets source) {
        // The new builder starts from the values of the source insets, so only the values that are
        // set afterwards change.
        return new WindowInsets.Builder(source);
    }
    public static int mapCollapseIcon(PropertyMapper mapper, int id) {
        return mapper.mapObject("collapseIcon", id);
    }
    public static void clearNotificationDelegate(NotificationManager nm) {
        // Passing null removes any notification delegate that is currently set.
        nm.setNotificationDelegate(null);
    }
    public static HardwareRenderer.FrameRenderRequest enableWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
        // Returns the same request, so that further setters can be chained before the frame is
        // drawn.
        return request.setWaitForPresent(true);
    }
    public static int mapMeasureWithLargestChild(PropertyMapper mapper, int id) {
        // Registers the property as a boolean.
        return mapper.mapBoolean("measureWithLargestChild", id);
    }
    public static int mapTrackTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("trackTintMode", id);
    }
    public static void saveStyleableAttributes(
            CoordinatorLayout layout, Context context, int[] styleable,
            AttributeSet attrs, TypedArray a, int defStyleRes) {
        // Passes 0 as the default style attribute and the caller's value as the default style
        // resource; ShortcutHelper.saveStyleableAttributesInverted swaps these two slots.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, a, 0, defStyleRes);
    }
}
