/*
 * List adapter for the on-chain rows of the same edit screen. The row checkbox keeps
 * WithdrawalAddress.check in step and reports each change through onCheckChanged, and
 * filterSelectedIds reads those flags back. Rows also show a coin or address-type name, memo and
 * network tags, and the raw address.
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

class AddressEditOnChainAdapter(
    val onCheckChanged: ((WithdrawalAddress) -> Unit)? = null
) : BaseQuickAdapter<WithdrawalAddress, BaseViewHolder>(
    R.layout.item_edit_address_on_chain
) {

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Ids of the checked addresses; [filterWhitelist] limits them to whitelisted (true)
     * or not whitelisted (false) ones, null takes all checked addresses.
     */
    fun filterSelectedIds(filterWhitelist: Boolean?): ArrayList<Int> {
        // true keeps the checked whitelisted ids, false the checked ids that are not whitelisted,
        // and null every checked id, all in data order.
        return when (filterWhitelist) {
            true -> data.filter { it.check && it.whitelisted }.map { it.id } as ArrayList<Int>
            false -> data.filter { it.check && !it.whitelisted }.map { it.id } as ArrayList<Int>
            null -> data.filter { it.check }.map { it.id } as ArrayList<Int>
        }
    }

    override fun convert(helper: BaseViewHolder, item: WithdrawalAddress) {
        val address = item

        helper.getView<CheckBox>(R.id.select_state).apply {
            // The old listener is detached first, because setting isChecked on a recycled view
            // would otherwise fire it and flip the previously bound address's check flag.
            setOnCheckedChangeListener(null)
            isChecked = address.check
            setOnCheckedChangeListener { _, checked ->
                address.check = checked
                onCheckChanged?.invoke(address)
            }
        }
        helper.setText(R.id.label, address.remark)
        // Codes 1 and 3 show fixed labels; any other value, including 0, shows address.currency.
        when (address.universalAddress) {
            1 -> {
                helper.setText(R.id.name, mContext.getString(R.string.name_universal_address))
            }
            3 -> {
                helper.setText(R.id.name, mContext.getString(R.string.evm_address))
            }
            else -> {
                helper.setText(R.id.name, address.currency)
            }
        }
        helper.setGone(R.id.tagWhitelist, address.whitelisted)
        helper.setGone(R.id.tv_no_verify, address.verificationExemptType != 0)
        if (address.verificationExemptType != 0) {
            // A null exemption date falls back to the generic verified text instead of a dated
            // one.
            val time = address.verificationExemptValidDate?.let {
                dateFormat.format(Date(it))
            }
            val verifyTip = time?.let {
                mContext.getString(R.string.before_date_verified, it)
            } ?: mContext.getString(R.string.has_verified)
            helper.setText(R.id.tv_no_verify, verifyTip)
        }
        // The memo tag is shown and filled only when the memo is non-empty.
        helper.setGone(R.id.tagMemo, !address.memo.isNullOrEmpty())
        if (!address.memo.isNullOrEmpty()) {
            helper.setText(R.id.tagMemo, address.memo)
        }
        helper.setText(R.id.address, address.address ?: "")
        helper.setGone(R.id.tagNetwork, !address.displayNetWork.isNullOrEmpty())
        // The network text is set even while the tag is hidden, so a null displayNetWork is still
        // formatted into the string.
        helper.setText(
            R.id.tagNetwork,
            mContext.getString(R.string.address_network, address.displayNetWork)
        )
        helper.setText(
            R.id.tv_add_time,
            mContext.getString(R.string.address_create_time, dateFormat.format(Date(address.createTime)))
        )
    }
}
