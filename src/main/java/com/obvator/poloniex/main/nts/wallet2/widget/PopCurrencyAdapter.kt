/*
 * Binds each PopCurrencyBean row of the currency popup: it shows the name, shows the right arrow
 * only for currency entries, and colors the text design_GRN900 when isSelect is set, otherwise
 * with the wallet_spot_margin_rate_color theme color.
 */
package com.obvator.poloniex.main.nts.wallet2.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R

class PopCurrencyAdapter : BaseQuickAdapter<PopCurrencyBean, BaseViewHolder>(R.layout.pop_item_currency) {
    override fun convert(
        helper: BaseViewHolder,
        item: PopCurrencyBean
    ) {
        helper.setText(R.id.tv_currency, item.name)
        // Hidden for non-currency rows, the same rows whose click reports false in
        // CurrencyPopWindow.
        helper.setGone(R.id.iv_arrow_right, item.isCurrency.not())
        val color = if (item.isSelect) {
            mContext.getColor(R.color.design_GRN900)
        } else {
            getThemeColor(R.attr.wallet_spot_margin_rate_color, mContext, R.color.design_GRY300)
        }
        helper.setTextColor(R.id.tv_currency, color)
    }
}
