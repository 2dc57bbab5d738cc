/*
 * Reads another package's version and derives an upper-case region code from telephony data or the
 * locale.
 */
package common

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import java.util.Locale

object DeviceUtils {
    class VersionInfo(@JvmField val versionCode: Int, @JvmField val versionName: String?)

    @JvmStatic
    fun getPackageInfo(context: Context, packageName: String): VersionInfo? = try {
        val info = context.packageManager.getPackageInfo(packageName, 0)
        @Suppress("DEPRECATION")
        VersionInfo(info.versionCode, info.versionName)
    } catch (e: PackageManager.NameNotFoundException) {
        // A package that is not installed gives null rather than an exception.
        null
    }

    /** Upper-case country code of the SIM, else of the network, else of the default locale. */
    @JvmStatic
    fun getRegionCode(context: Context): String {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        // Empty telephony values fall through, and a device with no TelephonyManager goes straight
        // to the locale; for example, SIM "us" gives "US".
        val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        // Locale.ROOT keeps the upper-casing independent of the user's language.
        return code.uppercase(Locale.ROOT)
    }
}
