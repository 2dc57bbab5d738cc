package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs composable content from a hand-written composable body, on that body's composer. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(content: @Composable () -> T): T = (content as (Composer, Int) -> T).invoke(this, 0)
