/*
 * Holds an already inflated root and its label view. Callers build it directly, because no inflate
 * or bind helper exists here.
 */
package app.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

// View binding of R.layout.bd (a coloured label chip).
class LabelBinding(private val rootView: FrameLayout, val label: TextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
