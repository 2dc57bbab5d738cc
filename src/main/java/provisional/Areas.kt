// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.areas

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.brivono.track.find.gps.api.PermissionResult.ListItem

class PoliceListActivity : FragmentActivity() {
    companion object Launcher {
        fun start(context: Context, item: ListItem?, flag: Boolean, hideTool: Boolean) {
            context.startActivity(Intent(context, PoliceListActivity::class.java).putExtra("item", item))
        }
    }
}
