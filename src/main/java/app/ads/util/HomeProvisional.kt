package app.ads.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

@Composable
fun RatingScreen(showPopup: MutableState<Boolean>) {}
