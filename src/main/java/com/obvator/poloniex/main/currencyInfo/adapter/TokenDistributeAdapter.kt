/*
 * Binds each allocation to a row showing its token amount with currencySymbol, its converted value
 * in currency, and a dot coloured by position. All four public fields are read at bind time, so
 * the owner sets them before supplying or refreshing data.
 */
package com.obvator.poloniex.main.currencyInfo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.token.AllocationBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.TextColorUtil
import java.math.BigDecimal

class TokenDistributeAdapter :
    BaseQuickAdapter<AllocationBean, BaseViewHolder>(R.layout.item_token_distribute) {

    var coinRate: BigDecimal? = BigDecimal.ZERO
    var fiatRate: BigDecimal? = BigDecimal.ZERO
    var currencySymbol = ""
    var currency = ""

    override fun convert(helper: BaseViewHolder, item: AllocationBean){
        with(helper) {
            setText(R.id.tv_name, item.allocationName)
            setText(R.id.tv_unlock_token, "${FormatUtils.formatCompactWithCurrency("", item.amount.toDouble())} $currencySymbol")
            // The value is amount × coinRate × fiatRate, formatted with currency. For example,
            // 1000 × 2 × 7 = 14000. A null rate counts as zero, so the value shows 0.
            setText(R.id.tv_value, FormatUtils.formatCompactWithCurrency(currency, item.amount.multiply(coinRate?: BigDecimal.ZERO).multiply(fiatRate?: BigDecimal.ZERO).toDouble()))

            val iv = getView<ShapeableImageView>(R.id.iv_dot)
            val colorList = TextColorUtil.getChartColors()
            iv.setBackgroundColor(colorList[adapterPosition % colorList.size])
        }
    }

}
