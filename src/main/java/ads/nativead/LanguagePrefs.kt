package ads.nativead

import android.content.SharedPreferences
import android.content.res.Resources
import com.ellaria.protect.SwiftProtect
import java.util.Locale

object LanguagePrefs {

    lateinit var prefs: SharedPreferences
    val languageKey = SwiftProtect.decode("")
    val regionKey = SwiftProtect.decode("")
    val fallbackKey = SwiftProtect.decode("")
    var cachedLanguage: String? = null
    var cachedRegion: String? = null

    // Falls back to the system locale's language when nothing is stored.
    @JvmStatic
    fun getLanguageCode(): String {
        val code = prefs.getString(languageKey, "") ?: ""
        if (code.isEmpty()) {
            val locale: Locale = Resources.getSystem().configuration.locales[0]
            return locale.language
        }
        return code
    }

    /** The language the app runs in: the one MainApplication applied at start. */
    @JvmStatic
    fun currentLanguage(): String? = ContextHolder.localizedContext.resources.configuration.locales[0]?.language

    @JvmStatic
    val cachedRegionValue: String?
        get() = cachedRegion ?: prefs.getString(regionKey, "").also { cachedRegion = it }

    @JvmStatic
    val cachedLanguageValue: String?
        get() = cachedLanguage
            ?: prefs.getString(languageKey, "").also { cachedLanguage = it }

    /** Stores the chosen language and region, which the next start applies. */
    @JvmStatic
    fun saveLanguage(locale: Locale) {
        cachedRegion = locale.country
        cachedLanguage = locale.language
        prefs.edit()
            .putString(regionKey, locale.country)
            .putString(languageKey, locale.language)
            .apply()
    }
}
