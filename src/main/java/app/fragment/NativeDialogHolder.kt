/*
 * Holds one composable lambda that shows NativeDialogPage with the string returned by
 * SwiftProtect.decode.
 */
package app.fragment

import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.NativeDialogPage
import com.ellaria.protect.SwiftProtect

object NativeDialogHolder {
    val dialogContent: @Composable () -> Unit = {
        NativeDialogPage(
            SwiftProtect.decode("")
        )
    }
}
