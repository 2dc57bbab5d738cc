/*
 * Gathers on-screen snapshots of WebViews and the HTML strings returned for them, keyed by
 * snapshot id. dump prints each snapshot that has a result, then empties both collections.
 * Snapshots and results must be collected before dump, and each pair is printed at most once.
 */
package app.webview.debug;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;

@SuppressLint({
        "NewApi",
        "StringFormatUse", "DefaultLocale",
        "BadMethodUse-java.lang.String.length",
})
public final class WebViewDumper {
    public final HashSet<ViewSnapshot> views = new HashSet<>();

    public final HashMap<String, String> htmlResults = new HashMap<>();

    public static String formatHtml(ViewSnapshot snapshot, String innerHtml) {
        String html = innerHtml.replace("", "<")
                .replace("", "")
                // unescaping \"
                .replace("\\\"", "\"");
        // drops the first and the last character
        html = html.substring(1, html.length() - 1);

        // A snapshot at (10, 20) sized 300 by 400 yields data-rect="10,20,300,400".
        return String.format(
                "<html id=\"%s\" data-rect=\"%d,%d,%d,%d\">%s</html>",
                snapshot.id,
                snapshot.x, snapshot.y, snapshot.width, snapshot.height,
                html
        );
    }

    public void dump(PrintWriter pw) {
        HashMap<String, String> htmlResults = this.htmlResults;

        // Failures while dumping are ignored; the collected state is cleared either way.
        try {
            for (ViewSnapshot snapshot : views) {
                String innerHtml = htmlResults.get(snapshot.id);
                if (innerHtml != null) {
                    pw.print("WebView HTML for ");
                    pw.print(snapshot);
                    pw.println(":");
                    pw.println(formatHtml(snapshot, innerHtml));
                }
            }
        } catch (Exception e) {
        }

        views.clear();
        htmlResults.clear();
    }

    public static final class ViewSnapshot {
        /**
         * One scratch buffer is shared by every snapshot; the constructor copies x and y out of it
         * right after getLocationOnScreen fills it.
         */
        public static final int[] location = new int[2];

        public final String id;
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public ViewSnapshot(WebView view) {
            // The id is the class name plus the hex hash code, e.g.
            // "android.webkit.WebView{1a2b}". ViewSnapshot keeps Object's equality, so
            // snapshotting one view twice adds two set entries that share one result.
            id = view.getClass().getName() + "{" + Integer.toHexString(view.hashCode()) + "}";
            view.getLocationOnScreen(location);
            x = location[0];
            y = location[1];
            width = view.getWidth();
            height = view.getHeight();
        }
    }
}
