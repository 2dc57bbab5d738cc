/*
 * Static wrappers, each forwarding to a single framework or library call, for render-node offset
 * and clipping, shortcut persons, drawing a hardware-renderer frame, inspector property mapping
 * and coordinator-layout attribute saving. The mapping methods return the id the mapper assigns to
 * each named property.
 */
package view.compat;

import android.app.Person;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.function.IntFunction;

/** Shortcut, property mapper and misc methods. */
public final class ShortcutHelper {
    public static void offsetNodeTopAndBottom(RenderNode node, int offset) {
        // Moves the top and bottom edges by the same offset: top 0 and bottom 20 with offset -4
        // become -4 and 16.
        node.offsetTopAndBottom(offset);
    }
    public static void setShortcutPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }
    public static void syncAndDrawFrame(HardwareRenderer.FrameRenderRequest request) {
        // Draws the frame described by the request; the int result that reports the sync outcome
        // is discarded.
        request.syncAndDraw();
    }
    public static int mapContentInsetEnd(PropertyMapper mapper, int id) {
        return mapper.mapInt("contentInsetEnd", id);
    }
    public static void disableNodeClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }
    public static int mapDrawableTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTintMode", id);
    }
    public static int mapShowDividers(PropertyMapper mapper, int id,
                                       IntFunction<java.util.Set<String>> mapping) {
        // The mapping function turns a packed int value into the set of flag names that are set in
        // it, which the inspector then displays.
        return mapper.mapIntFlag("showDividers", id, mapping);
    }
    public static int mapSubtitle(PropertyMapper mapper, int id) {
        return mapper.mapObject("subtitle", id);
    }
    public static int mapTextOn(PropertyMapper mapper) {
        // Registers the property under the framework attribute id.
        return mapper.mapObject("textOn", android.R.attr.textOn);
    }
    public static void saveStyleableAttributesInverted(
            CoordinatorLayout layout, Context context, int[] styleable,
            AttributeSet attrs, TypedArray a, int defStyleAttr) {
        // Passes the caller's value as the default style attribute and 0 as the default style
        // resource, the reverse of RenderAndWindowHelper.saveStyleableAttributes.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, a, defStyleAttr, 0);
    }
}
