/*
 * Binds TransitLine entries to transit_item rows, writing each line's name and city into two text
 * views and passing row taps to an optional callback.
 */
package app.adapter

import com.brivono.track.find.gps.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivono.track.find.gps.api.subway.TransitLine

class TransitAdapter : BaseQuickAdapter<TransitLine, BaseViewHolder>(R.layout.transit_item) {
    /**
     * While null, taps are ignored.
     */
    var onItemClick: ((TransitLine) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> onItemClick?.invoke(getItem(position)) }
    }

    fun submit(lines: List<TransitLine>) = setList(lines)

    override fun convert(holder: BaseViewHolder, item: TransitLine) {
        holder.setText(R.id.transit_name, item.name).setText(R.id.transit_city, item.city)
    }
}
