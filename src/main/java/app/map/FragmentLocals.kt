/*
 * Composition local that carries a FragmentManager; reading it with no provider above throws an
 * IllegalStateException.
 */
package app.map

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentManager

object FragmentLocals {
    @JvmField
    val LocalFragmentManager = staticCompositionLocalOf<FragmentManager> { error("No FragmentManager found") }
}
