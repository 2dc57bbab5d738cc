// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served): a view holder with a text setter.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        // A missing view id is silently skipped, whereas BRVAH throws.
        itemView.findViewById<TextView>(viewId)?.text = value
        return this
    }
}
