/*
 * Binds one row of the list-style hot sector layout. Besides the sector and top coin names, it
 * shows the counts of rising and falling members. It also shows two percent changes, each colored
 * by the sign of its own value. Formatting and coloring both read the same nullable field, so the
 * text and the color always describe the same number.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.market.PlateBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.TextColorUtil

/**
 * @Desc 热点板块
 */
class ListHotPlateAdapter :
    BaseQuickAdapter<PlateBean, BaseViewHolder>(R.layout.item_list_hot_plate) {

    override fun convert(helper: BaseViewHolder, bean: PlateBean) {
        // setText returns the holder, which lets the four plain text fields be set in one chain.
        // The rise and fall counts are shown as the raw result of toString, with no number
        // formatting.
        helper.setText(R.id.plate_name, bean.plateName)
            .setText(R.id.tv_coin_name, bean.topCurrency)
            .setText(R.id.tv_left, bean.upCount.toString())
            .setText(R.id.tv_right, bean.downCount.toString())

        // Both views are looked up once and reused for text and color, so each pair of calls acts
        // on the same view.
        val tvChangePercent = helper.getView<TextView>(R.id.tv_change_percent)
        val tvPlateChange = helper.getView<TextView>(R.id.tv_plate_change)
        tvChangePercent.text =
            FormatUtils.formatPercent(
                bean.topCurrencyUpDown?.toDouble(),
                true
            )
        // The sector's own change goes to tv_plate_change. The top coin's change goes to
        // tv_change_percent above, so the two must not be swapped when the layout is edited.
        tvPlateChange.text = FormatUtils.formatPercent(
            bean.plateUpDown?.toDouble(),
            true
        )
        // Color is applied after the text and uses the same field as that text. A null value
        // reaches getChangeColor unchanged, exactly as it reaches formatPercent.
        tvChangePercent.setTextColor(
            TextColorUtil.getChangeColor(
                mContext,
                bean.topCurrencyUpDown?.toDouble()
            )
        )
        tvPlateChange.setTextColor(
            TextColorUtil.getChangeColor(
                mContext,
                bean.plateUpDown?.toDouble()
            )
        )
    }
}
