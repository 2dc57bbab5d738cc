package ads.nativead

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.ellaria.protect.SwiftProtect
import app.config.EventLogger

class MainActivity : ComponentActivity() {

   private val viewModel: AppState by viewModels()

    // Shows the ad when online and one is available, otherwise runs the callback directly
    fun checkAds() {
        viewModel.showAdState(SwiftProtect.decode(""), currentActivity = this) {
            Intent(this, TargetActivity::class.java).also {startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            NativeAdSection().Content(viewModel)
        }

        EventLogger.logScreen(SwiftProtect.decode(""))
    }
}
