// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class DetailActivity : FragmentActivity()

class AddFriendActivity : FragmentActivity() {
    object Launcher {
        fun start(context: Context, flag: Boolean) {
            context.startActivity(Intent(context, AddFriendActivity::class.java))
        }
    }
}
