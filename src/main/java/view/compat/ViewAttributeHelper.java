/*
 * Static wrappers for render-node pivot and outline clipping, opening a typed asset file from a
 * content resolver, building touch-delegate accessibility info, and inspector property mapping
 * that returns the assigned ids. One method has an empty body.
 */
package view.compat;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.PropertyMapper;

import java.io.FileNotFoundException;
import java.util.Map;

/** View attribute, helper methods, and layout properties. */
public final class ViewAttributeHelper {
    /**
     * Has an empty body and no effect.
     */
    public static void doNothing() {}
    /**
     * Sets the x coordinate that rotation and scaling pivot around.
     */
    public static void setNodePivotX(RenderNode node, float x) { node.setPivotX(x);
    }
    public static int mapTitleMarginStart(PropertyMapper mapper, int id) {
        return mapper.mapInt("titleMarginStart", id);
    }
    public static int mapDivider(PropertyMapper mapper, int id) {
        return mapper.mapObject("divider", id);
    }
    public static int mapCheckMarkTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTintMode", id);
    }
    public static void setNodeClipToOutline(RenderNode node, boolean clip) {
        // Clipping to the outline uses the outline already set on the node.
        node.setClipToOutline(clip);
    }
    public static AssetFileDescriptor openTypedAssetFile(
            ContentResolver resolver, Uri uri, Bundle opts)
            throws FileNotFoundException {
        // Asks only for image MIME types; passing null for the cancellation signal means the
        // request cannot be cancelled, and it throws FileNotFoundException when nothing can be
        // opened.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }
    public static AccessibilityNodeInfo.TouchDelegateInfo
            createTouchDelegateInfo(Map<android.graphics.Region, android.view.View> map) {
        // Maps each touch region to its delegate view; an empty map means
        // no delegates.
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
    /**
     * Registers the track property as an object.
     */
    public static int mapTrack(PropertyMapper mapper, int id) {
        return mapper.mapObject("track", id);
    }
    public static int mapNavigationContentDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationContentDescription", id);
    }
    public static int mapBackgroundTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTint", id);
    }
}
