/*
 * Static wrappers that each forward to one framework call: setting render-node shadow, overlap and
 * offset properties, setting stable insets on a window-insets builder, or registering a named
 * property with an inspector property mapper and returning the id the mapper assigns to it.
 */
package view.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

/** Render node, insets and property mapper methods. */
public final class LayoutPropertyHelper {
    public static void setNodeSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }
    public static int mapLogoDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("logoDescription", id);
    }
    public static void disableNodeOverlappingRendering(RenderNode node) {
        // Declaring no overlapping rendering lets the renderer draw translucent content without an
        // offscreen layer.
        node.setHasOverlappingRendering(false);
    }
    /**
     * Shifts both horizontal edges by the same amount: left 10 and right 50 with offset 5 become
     * 15 and 55.
     */
    public static void offsetNodeLeftAndRight(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }
    public static void setStableInsets(WindowInsets.Builder b, Insets insets) {
        b.setStableInsets(insets);
    }
    public static int mapButtonTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTint", id);
    }
    public static int mapGravity(PropertyMapper mapper) {
        // Maps gravity under the framework attribute id.
        return mapper.mapGravity("gravity", android.R.attr.gravity);
    }
    public static int mapThumbTextPadding(PropertyMapper mapper, int id) {
        return mapper.mapInt("thumbTextPadding", id);
    }
}
