/*
 * Binds each change type to a grid cell that shows its name, and marks only the cell at
 * selectedPosition as selected so that the selected-state styling applies.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.market.MarketChangeTypeBean
import com.obvator.poloniex.R

class MarketChangeGridTabAdapter :
    BaseQuickAdapter<MarketChangeTypeBean, BaseViewHolder>(R.layout.item_market_change_grid) {

    /**
     * Adapter position of the highlighted cell, 0 by default. Because marking happens only in
     * convert, the list must be rebound before a change shows.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: MarketChangeTypeBean) {
        helper.getView<TextView>(R.id.title).run {
            isSelected = helper.adapterPosition == selectedPosition
        }
        helper.setText(R.id.title, item.typeName)
    }
}
