/*
 * Reads an Alert from the launching intent and copies its nickname and user id into the
 * AlertViewModel, then shows the Compose home screen. The activity closes as soon as the view
 * model's alertLive emits.
 */
package app.location.ui3

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.brivono.track.find.gps.database.Alert
import com.ellaria.protect.SwiftProtect

class MainActivity: FragmentActivity() {
    companion object {
        @JvmField
        val extraKey: String = SwiftProtect.decode("")
    }
    val content = HomeScreen2()

    val viewModel by viewModels<AlertViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 on, the class-typed overload is used; older releases fall back to the
        // reified generic call.
        val alert = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(extraKey, Alert::class.java)
        }
        else {
            intent.getParcelableExtra<Alert>(extraKey)
        }

        // With no extra, the view model keeps its existing values.
        if(alert != null) {
            viewModel.nickNameLive.value = alert.nickName
            viewModel.userId = alert.userId
        }

        setContent {
            content.PreviewHome()
        }
        viewModel.alertLive.observe(this, Observer(this::reportAlert))
    }

    /**
     * Any emission, null included, finishes the activity; the value itself is ignored.
     */
    private fun reportAlert(a: Any?) {
        finish()
    }
}
