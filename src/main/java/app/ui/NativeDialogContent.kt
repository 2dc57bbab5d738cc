/*
 * Composable content that runs the activity's setup, then shows a native dialog page from a
 * decoded prefix plus an intent-chosen part.
 */
package app.ui

import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.NativeDialogPage
import com.ellaria.protect.SwiftProtect

class NativeDialogContent(
    private val activity: MainActivity
) {
    @Composable
    fun Content() {
        activity.ContentSetup()
        // The intent's boolean extra picks the suffix and is read as false when absent.
        val isVip =
            if (activity.intent.getBooleanExtra(MainActivity.protectedTag, false)) SwiftProtect.decode("") else SwiftProtect.decode("")
        NativeDialogPage(SwiftProtect.decode("") + isVip)
    }
}
