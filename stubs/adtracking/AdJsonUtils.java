// Stand-in for the renamed OMID JSON helper (no served package holds it), as ReportUtils calls it.
package adtracking;

import org.json.JSONObject;

public final class AdJsonUtils {
    public static JSONObject createViewState(int x, int y, int width, int height) {
        return viewjson.BoundsJson.of(x, y, width, height);
    }
}
