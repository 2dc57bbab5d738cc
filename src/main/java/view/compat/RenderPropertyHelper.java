/*
 * Static wrappers for render-node pivot and clipping, for creating a hardware renderer, and for
 * registering named properties with an inspector property mapper. Each method makes one framework
 * call, and the mapping methods return the id assigned to the property.
 */
package view.compat;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

/** Render node, hardware renderer and property mapper methods. */
public final class RenderPropertyHelper {
    /**
     * Resetting the pivot returns the node to its default pivot at its center.
     */
    public static void resetNodePivot(RenderNode node) { node.resetPivot(); }
    public static void applyClipToBounds(RenderNode node, boolean clip) { node.setClipToBounds(clip); }
    public static int mapTitleMarginEnd(PropertyMapper mapper, int id) { return mapper.mapInt("titleMarginEnd", id); }
    public static int mapThumbTintMode(PropertyMapper mapper, int id) { return mapper.mapObject("thumbTintMode", id); }
    public static int mapCheckMarkTint(PropertyMapper mapper, int id) { return mapper.mapObject("checkMarkTint", id); }
    /**
     * The new renderer has no surface or content root yet, so both must be set before it can draw
     * a frame.
     */
    public static HardwareRenderer createHardwareRenderer() { return new HardwareRenderer(); }
    public static int mapMenu(PropertyMapper mapper, int id) { return mapper.mapObject("menu", id); }
    public static int mapWeightSum(PropertyMapper mapper) {
        // Maps weightSum as a float under the framework attribute id.
        return mapper.mapFloat("weightSum", android.R.attr.weightSum);
    }
}
