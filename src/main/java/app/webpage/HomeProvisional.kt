package app.webpage

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class WebPageActivity : ComponentActivity() {
    companion object {
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebPageActivity::class.java).putExtra("title", title).putExtra("url", url))
        }
    }
}
