/*
 * Runs the launcher screen. A two-second value animator moves the progress state from 0 to 100;
 * when it ends, the welcomed flag is saved and the activity starts the next screen and finishes.
 * The first-start flag is read from preferences before composing and picks both the welcome
 * content and the consent screen as the target. Later starts show the alert content and go to
 * Home. Link taps arrive as uiState changes collected through a snapshot flow, and each request is
 * reset to Idle after its web page opens.
 */
package alert.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.lifecycleScope
import androidx.core.content.IntentCompat
import app.consent.ui.ConsentActivity
import app.home.HomeFunctionClickProvider
import app.home.MainActivity
import app.splash.LayoutData
import app.splash.SplashScreenContent
import app.webpage.WebPageActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ft.FunType
import com.brivono.track.find.gps.utils.ScreenUtils
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.launch

/**
 * The launcher: shows the splash while its progress bar fills, then hands on to Home. The first
 * start shows the welcome variant with the privacy policy and terms links and hands on to the
 * first-run steps.
 */
class SplashActivity : AppCompatActivity() {
    val layoutData: LayoutData by viewModels()
    /**
     * Shortcut to the view model's progress, which the update listener writes and the screen
     * reads.
     */
    val progress: MutableFloatState get() = layoutData.progress
    val showDetails = mutableStateOf(true)
    private var firstStart = false
    private var animator: ValueAnimator? = null

    companion object Launcher {
        const val EXTRA_NAVIGATE = "navigate"
        const val EXTRA_ROUTE = "route"
        const val PREFS = "splash"
        const val KEY_WELCOMED = "welcomed"
        const val DURATION_MS = 2000L

        @JvmField
        val launcher: Launcher = this

        @JvmStatic
        fun open(context: Context, route: String, fromOutside: Boolean) {
            // Calls from inside the app are ignored. The new-task flag lets a non-activity context
            // start the splash.
            if (!fromOutside) return
            context.startActivity(
                Intent(context, SplashActivity::class.java)
                    .putExtra(EXTRA_ROUTE, route)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun start(context: Context, route: String, fromOutside: Boolean) = open(context, route, fromOutside)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        val prefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        // Read once per onCreate. The flag is written only when the animation ends, so a start
        // abandoned before then counts as a first start again next time.
        firstStart = !prefs.getBoolean(KEY_WELCOMED, false)
        setContent {
            if (firstStart) SplashScreenContent().WelcomeScreen(layoutData) else AlertScreen().AlertScreenContent(this)
        }
        lifecycleScope.launch {
            // Each new uiState value becomes one openLink call.
            snapshotFlow { layoutData.uiState.value }.collect { openLink(it) }
        }
        animator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = DURATION_MS
            addUpdateListener(ProgressUpdateListener(this@SplashActivity))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The end callback may come after the user has left; nothing is handed on
                    // then.
                    if (isFinishing || isDestroyed) return
                    // Saved before handOn, so the welcome variant shows only until the first
                    // complete run.
                    prefs.edit().putBoolean(KEY_WELCOMED, true).apply()
                    handOn()
                }
            })
            start()
        }
    }

    override fun onDestroy() {
        // Listeners are removed first so that cancel does not fire onAnimationEnd and hand on from
        // a destroyed activity.
        animator?.removeAllListeners()
        animator?.cancel()
        super.onDestroy()
    }

    private fun openLink(state: LayoutData.UiState) {
        when (state) {
            LayoutData.UiState.PrivacyPolicy ->
                WebPageActivity.start(this, getString(R.string.ps), getString(R.string.pr))
            LayoutData.UiState.TermsOfUse ->
                WebPageActivity.start(this, getString(R.string.sb), getString(R.string.sa))
            // Idle returns before the reset, so the flow's Idle emission does not cause another
            // write.
            LayoutData.UiState.Idle -> return
        }
        // Resets the request so the same link can be asked for again; the resulting Idle emission
        // is ignored.
        layoutData.uiState.value = LayoutData.UiState.Idle
    }

    fun handOn() {
        val intent = intent
        // A missing navigate extra defaults to true. Only an explicit false, or a null intent,
        // skips straight to finish.
        if (intent != null && intent.getBooleanExtra(EXTRA_NAVIGATE, true)) {
            // the first start runs the first-run steps (consent, language, guide, welcome), which end on Home
            val main = Intent(this, if (firstStart) ConsentActivity::class.java else MainActivity::class.java)
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target in the
            // task instead of stacking a new one.
            main.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(main)
            // a tracking-notification shortcut names its feature under AlarmNotifier's key: open it over Home
            val feature = IntentCompat.getSerializableExtra(intent, SwiftProtect.decode(""), FunType::class.java)
            // Only on later starts: a first start goes through consent, and no feature screen is
            // opened over it.
            if (!firstStart && feature != null) startActivity(Intent(this, HomeFunctionClickProvider.screenOf(feature)))
        }
        // Always reached, so the splash is never left under the next screen.
        finish()
    }
}
