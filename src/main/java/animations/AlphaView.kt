package animations

import android.view.View

/** A view whose alpha an animator drives. */
class AlphaView(val view: View)
