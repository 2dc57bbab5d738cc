package language

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class LanguageActivity : ComponentActivity() {
    companion object {
        fun start(context: Context, fromSettings: Boolean) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }
}
