/*
 * Receives a string result for one WebView and stores it in the dumper's htmlResults under that
 * snapshot's id, where dump later looks it up.
 */
package app.webview.debug;

import android.webkit.ValueCallback;

public final class HtmlResultCallback implements ValueCallback<String> {
	public final app.webview.debug.WebViewDumper dumper;
	public final app.webview.debug.WebViewDumper.ViewSnapshot snapshot;

	public HtmlResultCallback(app.webview.debug.WebViewDumper dumper, app.webview.debug.WebViewDumper.ViewSnapshot snapshot) {
		this.dumper = dumper;
		this.snapshot = snapshot;
	}

	@Override
	public void onReceiveValue(String value) {
		// A later result for the same id replaces the earlier one.
		dumper.htmlResults.put(snapshot.id, value);
	}
}
