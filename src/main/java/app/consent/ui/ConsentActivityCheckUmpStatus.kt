package app.consent.ui

import androidx.fragment.app.FragmentActivity
import com.ellaria.tune.consent.SwiftConsentManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import language.LanguageActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun ConsentActivity.checkUmpStatus(activity: FragmentActivity) {
    consentState.value = suspendCoroutine { done -> SwiftConsentManager.verifyAndShowConsentForm(activity) { done.resume(SwiftConsentManager.isConsentValid()) } }
}

/**
 * First-run privacy page: once the user agrees to the privacy policy the consent form runs
 * (when one is required), then the language page follows.
 */
class ConsentActivity : FragmentActivity() {
    /** Whether ads may be requested after the consent step. */
    val consentState = mutableStateOf(false)

    val toggle = ToggleHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ConsentScreen(this).Render() }
    }

    fun onContinue() {
        lifecycleScope.launch {
            checkUmpStatus(this@ConsentActivity)
            LanguageActivity.start(this@ConsentActivity, false)
            finish()
        }
    }
}
