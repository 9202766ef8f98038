/*
 * Binds each CurrencyBean in a plate's coin list into one item_hot_plate_coin row, showing the
 * coin name, volume, price, fiat price and percent change with a colour taken from the same change
 * value.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.market.CurrencyBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.TextColorUtil
import java.math.BigDecimal

class PlateDetailAdapter : BaseQuickAdapter<CurrencyBean, BaseViewHolder>(R.layout.item_hot_plate_coin) {

    override fun convert(holder: BaseViewHolder, data: CurrencyBean) {
        // Volume gets a dollar sign and thousands separators, a null price is formatted as zero,
        // and faitPrice is shown as given because PlateDetailViewModel fills it before posting the
        // list.
        holder.setText(R.id.tv_coin_name, data.currency)
                .setText(R.id.tv_volume, (mContext.getString(R.string.vol) + " \$" + FormatUtils.addThousandsSeparators(data.totalVol?.toPlainString())))
                .setText(R.id.tv_price, (FormatUtils.formatDecimal((data.price ?: BigDecimal.ZERO).toDouble(), 8)))
                .setText(R.id.tv_real_price, data.faitPrice)

        (holder.getView(R.id.tv_percent) as TextView).apply {
            // upDown may be null, and both the text and the colour receive the nullable Double.
            text = FormatUtils.formatPercent(data.upDown?.toDouble(), true)
            setTextColor(TextColorUtil.getChangeColor(mContext, data.upDown?.toDouble()))
        }


    }


}
