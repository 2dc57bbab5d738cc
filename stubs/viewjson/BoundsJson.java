// Stand-in for the renamed OMID view-geometry JSON helper (no served package holds it), as ViewBoundsProbe calls it.
package viewjson;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoundsJson {
    public static JSONObject of(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
