package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivono.track.find.gps.api.subway.TransitLine

class TransitAdapter : BaseQuickAdapter<TransitLine, BaseViewHolder>(0) {

}
