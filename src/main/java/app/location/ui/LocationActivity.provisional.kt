// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package app.location.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivono.track.find.gps.api.PermissionResult

class LocationActivity : AppCompatActivity() {
    companion object {
        fun createArgs(cItem: PermissionResult.ListItem?, gToken: Boolean, b: Boolean): Bundle = Bundle().apply {
            putParcelable("item", cItem)
            putBoolean("isMe", gToken)
            putBoolean("second", b)
        }
    }
}
