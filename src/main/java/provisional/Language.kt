// Provisional (ads area).
package ads.nativead

import java.util.Locale

object LanguagePrefs {
    fun getLanguageCode(): String = Locale.getDefault().language
}
