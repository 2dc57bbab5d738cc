package app.limits

import androidx.activity.ComponentActivity

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object ShortValueRegistry {
    val bundleKey = lazy { "bundle" }
}

class MainActivity : ComponentActivity()
