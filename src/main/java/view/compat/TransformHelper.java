/*
 * Static wrappers for render-node rotation and translation, system-gesture insets on a builder,
 * creating named render nodes, and registering properties with an inspector property mapper. Each
 * method makes exactly one framework call, and the mapping methods return the id assigned to the
 * property.
 */
package view.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

/** Transform, insets, effects and property mapper methods. */
public final class TransformHelper {
    public static void setNodeRotationX(RenderNode node, float degrees) {
        node.setRotationX(degrees);
    }
    public static void setBuilderSystemGestureInsets(WindowInsets.Builder b, Insets insets) {
        // Sets the insets of the areas where the system reserves gestures.
        b.setSystemGestureInsets(insets);
    }
    public static RenderNode createBlurEffectNode() {
        // The name only labels the node in debugging output and does not change how it renders.
        return new RenderNode("BlurEffect");
    }
    public static int mapCollapseContentDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("collapseContentDescription", id);
    }
    public static int mapThumbTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("thumbTint", id);
    }
    public static RenderNode createEdgeEffectNode() {
        // Like createBlurEffectNode, this creates an empty node that differs only by its debug
        // name.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
    public static int mapButtonTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTintMode", id);
    }

    public static void setNodeTranslationY(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }
    public static int mapOrientation(PropertyMapper mapper,
                                     IntFunction<String> mapping) {
        // Maps orientation under the framework attribute id, and uses mapping to turn each int
        // value into a display name.
        return mapper.mapIntEnum("orientation", android.R.attr.orientation, mapping);
    }
}
