/*
 * Binds each WithdrawalAddress to an on-chain address book row, filling in the remark, a name
 * chosen by address kind, the whitelist, verification-exemption, memo and network tags, the
 * address itself and its creation time.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddressOnChainAdapter : BaseQuickAdapter<WithdrawalAddress, BaseViewHolder>(R.layout.item_address_on_chain) {
  /**
   * One formatter per adapter, reused for both the exemption deadline and the creation time; it
   * uses the device's default locale and time zone.
   */
  private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

  override fun convert(helper: BaseViewHolder, item: WithdrawalAddress) {
    // Sends taps on the more icon to the adapter's OnItemChildClickListener.
    helper.addOnClickListener(R.id.iv_more)
    helper.setText(R.id.label, item.remark)

    // universalAddress values 1 and 3 show fixed labels; any other value shows the currency code.
    when (item.universalAddress) {
      1 -> {
        helper.setText(R.id.name, mContext.getString(R.string.name_universal_address))
      }
      3 -> {
        helper.setText(R.id.name, mContext.getString(R.string.evm_address))
      }
      else -> {
        helper.setText(R.id.name, item.currency)
      }
    }

    helper.setGone(R.id.tagWhitelist, item.whitelisted)
    val verificationExemptType = item.verificationExemptType
    helper.setGone(R.id.tv_no_verify, verificationExemptType != 0)
    if (verificationExemptType != 0) {
      // A non-zero exemption type with no valid date reads as verified with no deadline; otherwise
      // the millisecond timestamp is formatted into the text.
      val content = if (item.verificationExemptValidDate == null) {
        mContext.getString(R.string.has_verified)
      } else {
        mContext.getString(R.string.before_date_verified, dateFormat.format(Date(item.verificationExemptValidDate!!)))
      }
      helper.setText(R.id.tv_no_verify, content)
    }

    val memo = item.memo
    helper.setGone(R.id.tagMemo, (memo != null && memo.isNotEmpty()
      ))
    if (memo != null && memo.isNotEmpty()) {
      helper.setText(R.id.tagMemo, item.memo)
    }

    helper.setText(R.id.address, item.address ?: "")
    helper.setGone(R.id.tagNetwork, ((item.displayNetWork) != null && item.displayNetWork!!.isNotEmpty()))
    helper.setText(R.id.tagNetwork, mContext.getString(R.string.address_network, item.displayNetWork))
    helper.setText(
        R.id.tv_add_time,
        mContext.getString(R.string.address_create_time, dateFormat.format(Date(item.createTime)))
    )
  }

}
