/*
 * Binds each change type to a tab label. The tab at selectedPosition is marked selected and given
 * a rounded gray background, and every other tab is unselected with no background.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.market.MarketChangeTypeBean
import com.obvator.poloniex.R

class MarketChangeTabAdapter :
    BaseQuickAdapter<MarketChangeTypeBean, BaseViewHolder>(R.layout.item_market_change_tab) {

    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: MarketChangeTypeBean) {
        helper.getView<TextView>(R.id.title).run {
            if (selectedPosition == helper.adapterPosition) {
                isSelected = true
                background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.bg_light_gray200_dark_gray700_corner_4
                )
            } else {
                isSelected = false
                // The background is cleared explicitly because a recycled view may still carry the
                // highlight from an earlier binding.
                background = null
            }
        }
        helper.setText(R.id.title, item.typeName)
    }
}
