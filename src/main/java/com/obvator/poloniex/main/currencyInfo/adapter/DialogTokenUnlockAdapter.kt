/*
 * Binds each token unlock allocation to a row showing its name, unlock percent, compact amount
 * followed by a symbol, and a dot coloured from the chart palette by row position.
 */
package com.obvator.poloniex.main.currencyInfo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.token.AllocationBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.TextColorUtil

class DialogTokenUnlockAdapter : BaseQuickAdapter<AllocationBean, BaseViewHolder>(R.layout.item_dialog_token_distribute) {

    /**
     * This symbol is appended after each amount, so the owner sets it before supplying data; rows
     * bound earlier show no symbol.
     */
    var currencySymbol = ""

    override fun convert(helper: BaseViewHolder, item: AllocationBean?) {
        item?:return
        with(helper) {
            setText(R.id.tv_name, item.allocationName)
            setText(R.id.tv_percent, FormatUtils.formatSmallPercent(item.unLockPercent))
            setText(R.id.tv_unlock_token, "${FormatUtils.formatCompactWithCurrency("", item.amount?.toDouble())} $currencySymbol")

            val iv = getView<ShapeableImageView>(R.id.iv_dot)
            val colorList = TextColorUtil.getChartColors()
            // Colours cycle through the palette by position. With five colours, position 7 uses
            // index 2.
            iv.setBackgroundColor(colorList[adapterPosition % colorList.size])
        }
    }


}
