package ads.nativead

import java.util.Locale

/** One language of the language list: flag, name, whether it is the default, and its locale. */
data class StatusItem(val iconRes: Int, val text: String, val selected: Boolean, val locale: Locale)
