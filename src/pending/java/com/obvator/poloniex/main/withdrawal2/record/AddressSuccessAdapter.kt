/*
 * Binds each address record to one list row. It loads the coin icon with Glide, showing the
 * default currency icon as placeholder, and fills in the name, the amount with the currency
 * appended, the network, the address and a formatted timestamp.
 */
package com.obvator.poloniex.main.withdrawal2.record

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.WithdrawalAddressBean
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddressSuccessAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_address_success) {
    /**
     * One formatter is created per adapter and reused for every row. It keeps the device locale
     * from creation time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // The cast requires every item to be a WithdrawalAddressBean. Any other item throws
        // ClassCastException.
        val bean = item as WithdrawalAddressBean
        Glide.with(mContext).load(bean.coinUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(helper.getView<ShapeableImageView>(R.id.iv_coin))
        // Date reads bean.date as epoch milliseconds.
        val date = Date(bean.date)
        val time: String = dateFormat.format(date)
        helper.setText(R.id.tv_coin_name, bean.currency)
            .setText(R.id.tv_amount, "${bean.amount}${bean.currency}")
            .setText(R.id.tv_network, bean.network)
            .setText(R.id.tv_address, bean.address)
            .setText(R.id.tv_time, time)
    }
}
