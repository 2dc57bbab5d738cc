/*
 * Static wrappers for a shortcut locus id, a view's force-dark setting, render-node compositing,
 * scale and rotation, and inspector property mapping that returns the assigned ids. Each method
 * makes one framework call, except one with an empty body.
 */
package view.compat;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.RenderNode;
import android.view.View;
import android.view.inspector.PropertyMapper;

/** Shortcut, view and compositing methods. */
public final class ViewMiscHelper {
    /**
     * Has an empty body and no effect.
     */
    public static void noOpAction() {}
    public static int mapQueryHint(PropertyMapper mapper, int id) {
        return mapper.mapObject("queryHint", id);
    }
    public static void setShortcutLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        // Links the shortcut to the locus id, so it can be matched with content that uses the same
        // id.
        builder.setLocusId(locusId);
    }
    public static void disableForceDark(View view) {
        // Stops the system from automatically darkening this view when force dark is active.
        view.setForceDarkAllowed(false);
    }
    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }
    public static void enableCompositingLayer(RenderNode node) {
        // A null paint composites the layer with default paint settings.
        node.setUseCompositingLayer(true, null);
    }
    public static void setNodeScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }
    public static void setNodeRotationZ(RenderNode node, float degrees) {
        node.setRotationZ(degrees);
    }
}
