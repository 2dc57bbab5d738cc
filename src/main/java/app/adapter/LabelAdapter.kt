/*
 * Shows LabelItem entries as text labels in a RecyclerView, tinting each label's background with
 * the item's color. Callers fill the public items list directly, and the adapter itself issues no
 * change notifications.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect
import app.databinding.LabelBinding
import app.label.LabelItem

class LabelAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val items = ArrayList<LabelItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder returns only LabelViewHolder and ignores the
        // view type.
        val vh = holder as LabelViewHolder
        val item = items[i]
        // The tint is applied only when the background is a GradientDrawable; any other background
        // keeps its color.
        vh.binding.label.text = item.text
        (vh.binding.label.background as? GradientDrawable)?.setColor(item.color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false so the RecyclerView adds the row itself.
        val view = inflater.inflate(R.layout.bd, parent, false)
        // The layout must contain the label view; fail with its resource name otherwise
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.r4)
            ?: throw NullPointerException(SwiftProtect.decode("") + view.resources.getResourceName(R.id.r4))
        // Throws ClassCastException if the inflated root is not a FrameLayout.
        return LabelViewHolder(LabelBinding(view as FrameLayout, label))
    }

    class LabelViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root)
}
