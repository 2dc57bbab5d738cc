package app.location.ui

import ListModel.ListItem
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class LocationActivity : ComponentActivity() {
    companion object LocationLauncher {
        @JvmField
        val LAUNCHER: LocationLauncher = this

        @JvmStatic
        fun start(context: Context, cItem: ListItem?, gToken: Boolean, b: Boolean, pageAction: String) {
            context.startActivity(Intent(context, LocationActivity::class.java).putExtra("friend", cItem?.id))
        }
    }
}
