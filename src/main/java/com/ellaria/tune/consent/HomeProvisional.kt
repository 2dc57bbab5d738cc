package com.ellaria.tune.consent

import android.app.Activity
import com.google.android.ump.ConsentForm

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object SwiftConsentManager {
    suspend fun requestConsentUpdate(requestingActivity: Activity): Boolean = false
}

class PrivacyOptionsDismissListener(val activity: Activity, val next: (() -> Unit)?) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: Any?) {}
}
