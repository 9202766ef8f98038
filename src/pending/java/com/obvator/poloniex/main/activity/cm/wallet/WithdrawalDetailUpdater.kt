/*
 * Fills a withdrawal detail screen from one WithdrawalDetailBean by writing text, visibility and
 * status styling straight into the views of WithdrawalDetailFragment's binding. The class keeps no
 * state of its own and reads the fragment's binding, dateFormat, orderId and viewModel each time.
 * Its one method runs a fixed order of steps: it first picks row visibility by withdrawal type,
 * and then lets later steps override it (external flag, memo, transaction id). It ends by mapping
 * the status string to an icon, colours, a pill background and a label.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.graphics.drawable.GradientDrawable
import androidx.core.view.isGone
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.wallet.WithdrawalDetailBean
import com.obvator.poloniex.R
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Writes a WithdrawalDetailBean into the fragment it is given; update can be called again with a
 * new bean, since every step sets its views afresh rather than relying on earlier state.
 */
class WithdrawalDetailUpdater(
    private val scope: CoroutineScope,
    private val fragment: WithdrawalDetailFragment
) {
    /**
     * Later blocks override visibility set by earlier ones, so moving a block changes what is
     * shown; for example, the external check must come after the type branch to hide the save
     * button that the branch shows.
     */
    fun update(bean: WithdrawalDetailBean) {
        // Type 1 shows the receiver and account rows and hides the amount, network, memo and
        // address rows; any other type, including a null type, does the reverse.
        if (bean.type != 1) {
            fragment.binding.withdrawAmount.isGone = false
            fragment.binding.tvWithdrawAmount.isGone = false
            fragment.binding.withdrawAmount.setText(fragment.getString(R.string.withdrawal_amount))
            fragment.binding.type.isGone = true
            fragment.binding.tvType.isGone = true
            fragment.binding.tvNetworkHint.isGone = false
            fragment.binding.tvNetwork.isGone = false
            fragment.binding.tvMemoHint.isGone = false
            fragment.binding.tvMemo.isGone = false
            fragment.binding.ivCopyMemo.isGone = false

                fragment.binding.tvAddressHint.isGone= false
                fragment.binding.tvAddress.isGone= false
                fragment.binding.ivCopyAddress.isGone= false
                fragment.binding.receiver.isGone= true
                fragment.binding.tvReceiver.isGone= true
                fragment.binding.ivCopyAccount.isGone= true
                // The same tvTxIdHint label is reused, and its text depends on the type: a
                // transaction id here and an order id in the type 1 branch.
                fragment.binding.tvTxIdHint.setText(fragment.getString(R.string.tx_id))
                fragment.binding.btSaveAddress.isGone= false


        } else {
            fragment.binding.type.isGone =false
            fragment.binding.tvType.isGone =false
            fragment.binding.tvNetworkHint.isGone =true
            fragment.binding.tvNetwork.isGone=true
            fragment.binding.tvMemoHint.isGone =true
            fragment.binding.tvMemo.isGone=true
            fragment.binding.ivCopyMemo.isGone=true
            fragment.binding.tvAddressHint.isGone= true
            fragment.binding.tvAddress.isGone= true
            fragment.binding.ivCopyAddress.isGone= true
            fragment.binding.receiver.isGone= false
            fragment.binding.tvReceiver.isGone= false
            fragment.binding.ivCopyAccount.isGone= false
            fragment.binding.tvTxIdHint.setText(fragment.getString(R.string.withdrawal_detail_order_id))
            fragment.binding.btSaveAddress.isGone= true

            fragment.binding.withdrawAmount.setText(fragment.getString(R.string.net_amount))

            fragment.binding.withdrawAmount.isGone = true
            fragment.binding.tvWithdrawAmount.isGone = true

        }
        // This overrides the save button shown by the type branch above, so an external withdrawal
        // never offers it, whatever its type.
        if (bean.isExternal == 1) {

            fragment.binding.btSaveAddress.isGone= true

        }
        // toBigDecimalOrNull gives null for a missing or non-numeric amount instead of throwing; a
        // null currency is written as the text "null" by the string template.
        fragment.binding.tvWithdrawAmount.text =
            "${MoneyFormatter.format(fragment.binding.root.context, bean.amount?.toBigDecimalOrNull(), "", MoneyFormatter.CurrencyType.CRYPTO, null, false, 2, 8, false)} ${bean.currency}"
        // Both time views get the same value, either the formatted creation time or "--" when it
        // is missing.
        if (bean.createTime == null) {
            fragment.binding.tvCreateTime.setText("--")
            fragment.binding.tvTime.setText("--")
        } else {

            fragment.binding.tvCreateTime.setText(fragment.dateFormat.format(Date(bean.createTime!!)))
            fragment.binding.tvTime.setText(fragment.dateFormat.format(Date(bean.createTime!!)))
        }
        // Unlike the amount above, arrivalAmount goes through the BigDecimal constructor, so a
        // value the constructor rejects throws instead of becoming null.
        fragment.binding.tvArrivalAmount.setText(
            "${MoneyFormatter.format(fragment.binding.root.context, bean.arrivalAmount?.let { BigDecimal(it) }, "", MoneyFormatter.CurrencyType.CRYPTO, null, false, 2, 8, false)} ${bean.currency}"
        )

        // The cast fails with ClassCastException if the fragment's viewModel is not a
        // WalletDetailVM; find returns the first wallet whose currency matches, or null.
        val currencyWallet =
            (fragment.viewModel as WalletDetailVM).currencies.find { it.currency == bean.currency }
        val blockchainBean =
            currencyWallet?.blockchains?.find { it.blockchain == bean.chain }



        // When no wallet or chain matches, both names are null and the template prints
        // "null(null)".
        fragment.binding.tvNetwork.text = "${blockchainBean?.blockchainFullName}(${blockchainBean?.blockchainDisplayName})"

        fragment.binding.tvAddress.text = bean.address
        // An account written as "<code>-<number>" is shown as "+<code> <number>"
        val addressList = if(bean.type == 1) bean.address?.split("-") else null
        // Only an address that splits into exactly two parts is reformatted; for example
        // "44-7700123456" becomes "+44 7700123456", while "1-2-3" or a non-type-1 withdrawal keeps
        // the raw address.
        if(addressList?.size == 2){
            val account = bean.address!!.split("-")
            val walletaddress = "+${account[0]} ${account[1]}"
            fragment.binding.tvReceiver.setText(walletaddress)
        }else{
            fragment.binding.tvReceiver.setText(bean.address)
        }
      // Because this runs after the type branch, a non-empty memo shows the memo row even for type
      // 1, which the branch had hidden; a null or empty memo hides it for every type.
      if(bean.memo?.isNotEmpty() == true) {
          fragment.binding.tvMemo.isGone = false
          fragment.binding.tvMemoHint.isGone = false
          fragment.binding.ivCopyMemo.isGone = false
          fragment.binding.tvMemo.text = bean.memo
      }else {
          fragment.binding.tvMemo.isGone = true
          fragment.binding.tvMemoHint.isGone = true
          fragment.binding.ivCopyMemo.isGone = true
      }
        // Type 1 shows the fragment's orderId in place of a transaction id, under the order id
        // label set earlier.
        if(bean.type == 1){
            fragment.binding.tvTxId.isGone = true
            fragment.binding.tvOrderId.isGone = false
            fragment.binding.tvTxIdHint.isGone = false
            fragment.binding.ivCopyTxId.isGone = false
            fragment.binding.tvOrderId.setText(fragment.orderId)

        }else {
            fragment.binding.tvOrderId.isGone = true
            // An empty or null txId hides the whole transaction id row, including its label and
            // copy icon.
            if(bean.txId?.isNotEmpty() == true) {
                fragment.binding.tvTxId.isGone = false
                fragment.binding.tvTxIdHint.isGone = false
                fragment.binding.ivCopyTxId.isGone = false
                // Ids longer than 11 characters are cut down to their last 6; for example a
                // 20-character id drops its first 14 characters, and an 11-character id is shown
                // in full.
                if (bean.txId!!.length > 11) {
                    fragment.binding.tvTxId.text =
                        bean.txId!!.drop(bean.txId!!.length - 6).toString()
                } else {
                    fragment.binding.tvTxId.text = bean.txId
                }
            }else{
                fragment.binding.tvTxId.isGone = true
                fragment.binding.tvTxIdHint.isGone = true
                fragment.binding.ivCopyTxId.isGone = true
            }
        }

        // Unlike the other amounts, the currency is passed to the formatter rather than appended,
        // and a null currency becomes an empty string.
        fragment.binding.tvFee.text = "${MoneyFormatter.format(fragment.binding.root.context, bean.fee?.toBigDecimalOrNull(), bean.currency?:"", MoneyFormatter.CurrencyType.CRYPTO, null, false, 2)}"

        // The when yields the label string, and each branch also styles tvStatus; the underscore
        // and space spellings of the same status get the same result, and a null or unlisted
        // status falls to else.
        val status = when (bean.status) {
            "CREATED", "PROCESSING" -> {
                // The !! on each theme colour throws NullPointerException if the current theme
                // does not define that attribute.
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_processing, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!
                )
                // A new pill-shaped GradientDrawable is built on every call, with its corner
                // radius taken from the design_100dp dimension.
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(
                        fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                }

                fragment.getString(R.string.in_process)
            }

            "COMPLETE", "COMPLETED" -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_checked, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(
                        fragment.binding.root.context.getThemeColorOrNull(R.attr.design_green10)!!
                    )
                }
                fragment.getString(R.string.complete)

            }

            "FAILED" -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_failed, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_redLine)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(fragment.binding.root.context.getThemeColorOrNull(R.attr.design_red10)!!)
                }
                fragment.getString(R.string.failed)
            }

            "CANCELLED" -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_failed, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_redLine)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(fragment.binding.root.context.getThemeColorOrNull(R.attr.design_red10)!!)
                }
                fragment.getString(R.string.otc_canceled)
            }


            "AWAITING_APPROVAL", "AWAITING APPROVAL" -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_processing, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(
                        fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                }
                fragment.getString(R.string.awaiting_approval)
            }
            "EMAIL_SENT", "EMAIL SENT" -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_processing, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(
                        fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                }
                fragment.getString(R.string.email_sent)

            }
            "FUND_FROZEN" -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_processing, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(
                        fragment.binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                }
                fragment.getString(R.string.frozen_funds)
            }

            else -> {
                fragment.binding.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.svg_icon_wallet_failed, 0, 0, 0
                )
                fragment.binding.tvStatus.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_redLine)!!
                )
                fragment.binding.tvStatus.background = GradientDrawable().apply {
                    cornerRadius =
                        fragment.binding.root.context.resources.getDimension(R.dimen.design_100dp)
                    setColor(fragment.binding.root.context.getThemeColorOrNull(R.attr.design_red10)!!)
                }
                fragment.getString(R.string.unssuported_status)

            }
        }
        // The label is set only after the when has finished styling the view, so every path,
        // including else, ends with text set.
        fragment.binding.tvStatus.setText(status)
    }
}
