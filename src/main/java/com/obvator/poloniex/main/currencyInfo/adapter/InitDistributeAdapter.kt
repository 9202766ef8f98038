/*
 * Binds each initial distribution proportion to a row with its name, its unLockProgress formatted
 * as a percent, and a dot whose colour cycles through the chart palette by row position.
 */
package com.obvator.poloniex.main.currencyInfo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.token.ProportionBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.TextColorUtil

class InitDistributeAdapter :
    BaseQuickAdapter<ProportionBean, BaseViewHolder>(R.layout.item_init_distribute) {

    override fun convert(helper: BaseViewHolder, item: ProportionBean?) {
        // A null item returns early and leaves the recycled row's views as they were.
        item?: return
        with(helper){
            setText(R.id.tv_name,item.allocationName)
            // The percent comes from unLockProgress rather than from an unlock percent field.
            setText(R.id.tv_percent,FormatUtils.formatSmallPercent(item.unLockProgress))
            val iv = getView<ShapeableImageView>(R.id.iv_dot)
            val colorList = TextColorUtil.getChartColors()
            iv.setBackgroundColor(colorList[adapterPosition % colorList.size])
        }

    }
}
