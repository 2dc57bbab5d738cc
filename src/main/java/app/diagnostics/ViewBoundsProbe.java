package app.diagnostics;

import android.view.View;

import org.json.JSONObject;

/**
 * Snapshots a view's on-screen position and size as a JSON object.
 *
 * The location buffer is reused between calls.
 */
public final class ViewBoundsProbe {

    /**
     * Each call overwrites it; index 0 holds x and index 1 holds y.
     */
    public final int[] screenLocation = new int[2];

    public final JSONObject toBoundsJson(View view) {
        if (view == null) {
            // A missing view yields an all-zero rect.
            return viewjson.BoundsJson.of(0, 0, 0, 0);
        }
        // The size comes from the last layout, so a view not yet laid out reports 0 by 0.
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(screenLocation);
        int left = screenLocation[0];
        int top = screenLocation[1];
        return viewjson.BoundsJson.of(left, top, width, height);
    }
}
