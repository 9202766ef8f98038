/*
 * Binds each WithdrawalAddress to an item_inner_address row. The row gets a label, whitelist and
 * verification-exempt tags, the recipient address and the creation time, and iv_more is registered
 * for child clicks. Both timestamps go through Date(long), so they are read as milliseconds since
 * the epoch.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddressInnerAdapter : BaseQuickAdapter<WithdrawalAddress, BaseViewHolder>(R.layout.item_inner_address) {
    /**
     * One formatter serves every row, and it uses the device's default locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun convert(helper: BaseViewHolder, item: WithdrawalAddress) {
        helper.addOnClickListener(R.id.iv_more)
        helper.setText(R.id.label, mContext.getString(R.string.name_colon) + item.remark)
        // setGone's flag means shown: true makes the view VISIBLE, and false makes it GONE.
        helper.setGone(R.id.tagWhitelist, item.whitelisted)
        helper.setGone(R.id.tv_no_verify, item.verificationExemptType != 0)
        // The tag container shows if any one of three holds: there is a non-empty remark, a
        // nonzero exemption type, or the whitelist flag.
        if (!item.remark.isNullOrEmpty()
                || item.verificationExemptType != 0
                || item.whitelisted) {
            helper.setGone(R.id.ll_tag_container, true)
        } else {
            helper.setGone(R.id.ll_tag_container, false)
        }
        if (item.verificationExemptType != 0) {
            // With no valid date this reads as plainly verified. With a date it shows the
            // "verified before" text with that date formatted as yyyy-MM-dd HH:mm:ss.
            helper.setText(R.id.tv_no_verify, item.verificationExemptValidDate.let {
                if (it == null) {
                    mContext.getString(R.string.has_verified)
                } else {
                    mContext.getString(R.string.before_date_verified, dateFormat.format(Date(it)))
                }
            })
        }
        // For accountType 2, the address holds "countryCode-mobile", so "1-5550100" renders as "+1
        // 5550100". Any other number of parts shows the address as given.
        if (item.accountType == 2) {
            val split = item.address?.split("-")
            if (split?.size == 2) {
                val countryCode = split[0]
                val mobile = split[1]
                helper.setText(R.id.address, mContext.getString(R.string.receive_man) + ": +" + countryCode + " " + mobile)
            } else {
                // orEmpty makes a null address show only the label.
                helper.setText(R.id.address, "${mContext.getString(R.string.receive_man)}: ${item.address.orEmpty()}")
            }
        } else {
            helper.setText(R.id.address, "${mContext.getString(R.string.receive_man)}: ${item.address}")
        }

        helper.setText(R.id.tv_add_time, mContext.getString(R.string.address_create_time, dateFormat.format(Date(item.createTime))))
    }
}
