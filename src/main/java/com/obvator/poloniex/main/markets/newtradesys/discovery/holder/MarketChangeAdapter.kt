/*
 * Fills each item_market_change row from a ChangeBean. The pair is split into a base label and a
 * "/quote" label, and the row also shows the formatted timestamp, type name and percent text. The
 * value text turns green or red by direction.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.holder

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.market.ChangeBean
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.util.Date

class MarketChangeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_market_change) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The list is typed Any, but this cast throws ClassCastException for anything that is not
        // a ChangeBean. Only ChangeBean items may be added.
        val bean = item as ChangeBean

        val tvValue = holder.getView<TextView>(R.id.tv_value)

        holder.setText(R.id.currencyPairName_left, bean.currency)
        holder.setText(R.id.currencyPairName_right, "/${bean.priceCurrency}")
        // dateTime is read as milliseconds since the epoch, because that is what Date(Long)
        // expects.
        holder.setText(R.id.tv_date, DateUtil.longFormat.format(Date(bean.dateTime)))
        holder.setText(R.id.tv_type, bean.typeName)
        holder.setText(R.id.tv_value, bean.percent)


        // Only direction 1 gives green; 0, negatives or any other value give red. Both branches
        // must stay, since recycled rows would otherwise keep the previous colour.
        if (bean.direction == 1) {
            tvValue.setTextColor(mContext.getColor(R.color.design_GRN900))
        } else {
            tvValue.setTextColor(mContext.getColor(R.color.design_RED900))
        }
    }
}
