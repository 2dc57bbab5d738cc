package app.util

import android.content.Context
import java.util.Locale

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object ContentCallback {
    fun getCountry(context: Context): String = Locale.getDefault().country
}
