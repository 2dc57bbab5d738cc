/*
 * Static wrappers that each make one framework call: toggling and positioning a render node,
 * building a blend-mode color filter, clearing a web view's render-process client, creating an
 * empty window-insets builder, or mapping a named property to an inspector id that is then
 * returned.
 */
package view.compat;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;
import android.webkit.WebView;

/** Render effects, layout and properties. */
public final class RenderEffectHelper {
    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }
    public static void setNodePosition(RenderNode node, int w, int h) {
        // Places the node at the origin; for example w 100 and h 40 give bounds from (0, 0) to
        // (100, 40).
        node.setPosition(0, 0, w, h);
    }
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        // The filter blends the given color into drawn content using the given blend mode.
        return new BlendModeColorFilter(color, mode);
    }
    public static void clearWebViewRenderProcessClient(WebView wv) {
        // Null removes any render-process client set on the web view.
        wv.setWebViewRenderProcessClient(null);
    }
    public static int mapContentInsetStartWithNavigation(PropertyMapper mapper, int id) {
        return mapper.mapInt("contentInsetStartWithNavigation", id);
    }
    public static void setNodeRotationY(RenderNode node, float degrees) {
        node.setRotationY(degrees);
    }
    public static WindowInsets.Builder createWindowInsetsBuilder() {
        // Starts from empty insets, unlike RenderAndWindowHelper.createInsetsBuilder, which copies
        // an existing set.
        return new WindowInsets.Builder();
    }
    public static int mapIconifiedByDefault(PropertyMapper mapper, int id) {
        return mapper.mapBoolean("iconifiedByDefault", id);
    }

    public static int mapSwitchPadding(PropertyMapper mapper, int id) {
        return mapper.mapInt("switchPadding", id);
    }
    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMinTextSize", id);
    }
}
