package app.consent.ui

import androidx.fragment.app.FragmentActivity
import com.ellaria.tune.consent.SwiftConsentManager

suspend fun ConsentActivity.checkUmpStatus(activity: FragmentActivity) {
    consentState.value = SwiftConsentManager.verifyAndShowConsentForm(activity)
}
