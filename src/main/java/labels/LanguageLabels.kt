/*
 * Maps a position in the language list to its label string resource.
 */
package labels

import com.brivono.track.find.gps.R

/** Names of the languages in the language list, in its order. */
object LanguageLabels {
    private val names = intArrayOf(
        R.string.fd, R.string.fi, R.string.fh, R.string.fw, R.string.fz, R.string.fg,
        R.string.ff, R.string.fe, R.string.fm, R.string.g0, R.string.fx,
    )

    /**
     * Any index outside 0..10, negatives included, gives R.string.h1.
     */
    fun labelFor(index: Int): Int = names.getOrElse(index) { R.string.h1 }
}
