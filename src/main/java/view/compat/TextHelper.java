/*
 * Static forwarding wrappers for render-node compositing and translation, inspector property
 * mapping that returns assigned ids, setting an intent identifier, and finding text cursor
 * positions with a text paint.
 */
package view.compat;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.inspector.PropertyMapper;

/** Compositing layer, translation, property mapper, intent and text cursor methods. */
public final class TextHelper {
    public static void enableCompositingLayerWithPaint(RenderNode node, Paint paint) {
        // The paint controls how the compositing layer is blended back, for example its alpha or
        // color filter.
        node.setUseCompositingLayer(true, paint);
    }
    public static void setNodeTranslationX(RenderNode node, float translationX) {
        node.setTranslationX(translationX);
    }
    public static int mapMaxWidth(PropertyMapper mapper) {
        // Maps maxWidth under the framework attribute id.
        return mapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }
    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static void setIntentIdentifier(Intent intent, String id) {
        // The identifier takes part in intent equality, so intents that otherwise match but carry
        // different identifiers are not treated as equal.
        intent.setIdentifier(id);
    }
    public static int mapContentInsetStart(PropertyMapper mapper, int id) {
        return mapper.mapInt("contentInsetStart", id);
    }
    public static int getTextRunCursorAt(TextPaint paint, CharSequence text,
                                           int count, int position) {
        // Uses the first count characters as the context, left-to-right direction, and cursor
        // option 0 (the position after the given offset).
        return paint.getTextRunCursor(text, 0, count, false, position, 0);
    }
    public static int mapSwitchMinWidth(PropertyMapper mapper, int id) {
        return mapper.mapInt("switchMinWidth", id);
    }
}
