/*
 * Returns an uppercase country code from the first non-empty source. A missing TelephonyManager
 * makes both telephony sources fall through to the first locale.
 */
package app.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country code: from the mobile network, else the SIM, else the locale. */
object ContentCallback {
    @JvmStatic
    fun getCountry(context: Context): String {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        val country = telephony?.networkCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: telephony?.simCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: context.resources.configuration.locales[0].country
        // Locale.ROOT keeps uppercasing independent of the device language; the locale's country
        // can still be empty.
        return country.uppercase(Locale.ROOT)
    }
}
