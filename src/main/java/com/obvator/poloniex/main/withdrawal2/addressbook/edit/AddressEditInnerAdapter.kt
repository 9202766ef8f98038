/*
 * List adapter for the inner rows of the address edit screen. convert binds one WithdrawalAddress
 * into item_edit_inner_address, and the row checkbox writes straight into the item's check flag.
 * filterSelectedIds reads those flags back for the click actions, so the data list itself holds
 * the selection.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AddressEditInnerAdapter(
    val onCheckChanged: ((WithdrawalAddress) -> Unit)? = null
) : BaseQuickAdapter<WithdrawalAddress, BaseViewHolder>(
    R.layout.item_edit_inner_address
) {

    /**
     * Formats epoch milliseconds for both the exemption date and the creation time, using the
     * device's default locale and time zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Ids of the checked addresses; [filterWhitelist] limits them to whitelisted (true)
     * or not whitelisted (false) ones, null takes all checked addresses.
     */
    fun filterSelectedIds(filterWhitelist: Boolean?): ArrayList<Int> {
        // Example: row 1 is checked and whitelisted, row 2 is checked but not whitelisted, and row
        // 3 is unchecked. That gives [1] for true, [2] for false and [1, 2] for null, and empty
        // data gives an empty list.
        return when (filterWhitelist) {
            true -> data.filter { it.check && it.whitelisted }.map { it.id } as ArrayList<Int>
            false -> data.filter { it.check && !it.whitelisted }.map { it.id } as ArrayList<Int>
            null -> data.filter { it.check }.map { it.id } as ArrayList<Int>
        }
    }

    override fun convert(helper: BaseViewHolder, item: WithdrawalAddress) {
        val address = item

        helper.getView<CheckBox>(R.id.select_state).apply {
            // The listener is removed before isChecked is set, so a recycled view's previous
            // listener cannot write this state into the item it was last bound to.
            setOnCheckedChangeListener(null)
            isChecked = address.check
            setOnCheckedChangeListener { _, checked ->
                address.check = checked
                onCheckChanged?.invoke(address)
            }
        }
        helper.setText(R.id.label, mContext.getString(R.string.name_colon) + address.remark)
        helper.setGone(R.id.tagWhitelist, address.whitelisted)
        helper.setGone(R.id.tv_no_verify, address.verificationExemptType != 0)
        // A known exemption date is named in the tip; a null date falls back to the generic
        // verified text.
        if (address.verificationExemptType != 0) {
            val time = address.verificationExemptValidDate?.let {
                dateFormat.format(Date(it))
            }
            val verifyTip = time?.let {
                mContext.getString(R.string.before_date_verified, it)
            } ?: mContext.getString(R.string.has_verified)
            helper.setText(R.id.tv_no_verify, verifyTip)
        }
        if (address.accountType == 2) {
            // An address in two parts is shown as a prefixed code and number, so "1-5550100"
            // becomes "+1 5550100". Any other form leaves the address view as it was.
            val split = address.address?.split("-")
            if (!split.isNullOrEmpty() && split.size == 2) {
                helper.setText(
                    R.id.address,
                    "${mContext.getString(R.string.receive_man)}: +${split[0]} ${split[1]}"
                )
            }
        } else {
            helper.setText(
                R.id.address, "${mContext.getString(R.string.receive_man)}: ${address.address}"
            )
        }
        helper.setText(
            R.id.tv_add_time,
            mContext.getString(R.string.address_create_time, dateFormat.format(Date(address.createTime))))
    }
}
