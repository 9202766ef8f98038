/*
 * Binds one hot sector row for a BaseQuickAdapter list. It shows the sector name and its percent
 * change, then the top coin and that coin's percent change. Each percent is formatted with a sign
 * flag, and its text color is derived from the same value.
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
class HotPlateAdapter :
    BaseQuickAdapter<PlateBean, BaseViewHolder>(R.layout.item_hot_plate) {

    /**
     * The library calls this for each visible row. Views are recycled, so every field is set on
     * every call, and no stale text or color is left behind.
     */
    override fun convert(helper: BaseViewHolder, item: PlateBean) {
        helper.setText(R.id.tv_plate_name, item.plateName)
        val tvRankPercent = helper.getView<TextView>(R.id.tv_plate_percent)
        // When plateUpDown is null, null reaches both formatPercent and getChangeColor, so their
        // handling of missing values decides what is shown.
        tvRankPercent.text = FormatUtils.formatPercent(item.plateUpDown?.toDouble(), true)
        tvRankPercent.setTextColor(
            TextColorUtil.getChangeColor(
                mContext,
                item.plateUpDown?.toDouble()
            )
        )
        // The coin figures follow the same format-then-color steps as the sector figures above,
        // with the sign flag always set to true.
        helper.setText(R.id.tv_coin_name, item.topCurrency)
        val tvCoinPercent = helper.getView<TextView>(R.id.tv_coin_percent)
        tvCoinPercent.text = FormatUtils.formatPercent(item.topCurrencyUpDown?.toDouble(), true)
        tvCoinPercent.setTextColor(
            TextColorUtil.getChangeColor(
                mContext,
                item.topCurrencyUpDown?.toDouble()
            )
        )
    }
}
