// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package ads.nativead

import android.content.res.Resources

object LanguagePrefs {
    @JvmStatic
    fun getLanguageCode(): String = Resources.getSystem().configuration.locales[0].language
}
