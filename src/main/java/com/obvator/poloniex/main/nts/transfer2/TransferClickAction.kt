/*
 * Handles clicks on the transfer screen, with the behaviour chosen by the integer type given at
 * construction. Its branches confirm or dismiss the confirmation sheet, swap the from and to
 * accounts, handle the percentage chips, hide the keyboard, fill in the whole available amount,
 * open an agreement link, or show info dialogs and sheets. Every branch works through the
 * fragment's binding, view model or navigation manager, and only type 10 reads the click argument.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet.Companion.setNegativeButtonDefault
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.transferbalances2.BalanceType
import java.math.BigDecimal

class TransferClickAction(
    private val fragment: TransferFragment,
    private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (type) {
            0 -> {
                // confirmTransfer runs first; the dismiss is skipped when there is no sheet or
                // dialog.
                fragment.confirmTransfer()
                fragment.bottomSheet?.dialog?.dismiss()
            }
            1 -> {
                fragment.bottomSheet?.dialog?.dismiss()
            }
            2 -> {
                // Clears the typed amount, then passes the current accounts to setAccounts in
                // reverse order. The auto-borrow check below reads toAccount before that call.
                fragment.binding.amountInput.text = null
                // Auto-borrow controls are only offered for the exchange account when the currency supports borrowing
                if (fragment.viewModel.getToAccount() is BalanceType.Exchange &&
                    fragment.viewModel.state.value.currencySupportBorrow
                ) {
                    fragment.binding.switchAutoBorrow.visibility = View.VISIBLE
                    fragment.binding.tvAutoBorrow.visibility = View.VISIBLE
                    fragment.binding.groupBorrow.visibility =
                        if (fragment.viewModel.autoBorrowEnabled) View.VISIBLE else View.GONE
                    val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.design_ic_info)
                    fragment.binding.availableTipsText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                } else {
                    fragment.binding.switchAutoBorrow.visibility = View.GONE
                    fragment.binding.tvAutoBorrow.visibility = View.GONE
                    fragment.binding.groupBorrow.visibility = View.GONE
                    fragment.binding.availableTipsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // The swap happens only when both accounts are known; otherwise the input is still
                // cleared and the borrow controls updated, but the accounts stay as they are.
                val from = fragment.viewModel.getFromAccount()
                val to = fragment.viewModel.getToAccount()
                if (from != null && to != null) fragment.viewModel.setAccounts(to, from)
            }
            3 -> {
                // Chips toggle: if the 25% chip is checked after the click, the amount becomes a
                // quarter of availableAmount (e.g. 80 * 0.25 = 20); if it is unchecked, the
                // percent "0" sets the amount to zero.
                val percent = if (fragment.binding.amount25.isChecked) "0.25" else "0"
                fragment.checkPercentChip(percent, true)
                fragment.setAmountText(fragment.viewModel.availableAmount * BigDecimal(percent))
            }
            4 -> {
                val percent = if (fragment.binding.amount50.isChecked) "0.50" else "0"
                fragment.checkPercentChip(percent, true)
                fragment.setAmountText(fragment.viewModel.availableAmount * BigDecimal(percent))
            }
            5 -> {
                val percent = if (fragment.binding.amount75.isChecked) "0.75" else "0"
                fragment.checkPercentChip(percent, true)
                fragment.setAmountText(fragment.viewModel.availableAmount * BigDecimal(percent))
            }
            6 -> {
                // Same toggle pattern as the other chips, with the factor 1 giving the whole
                // available amount.
                val percent = if (fragment.binding.amount100.isChecked) "1" else "0"
                fragment.checkPercentChip(percent, true)
                fragment.setAmountText(fragment.viewModel.availableAmount * BigDecimal(percent))
            }
            // Does nothing when the fragment has no activity.
            7 -> fragment.activity?.let { ViewUtils.hideKeyboard(it) }
            8 -> fragment.confirmTransfer()
            9 -> {
                // Passes "0" to checkPercentChip yet fills in the whole availableAmount, unlike
                // type 6, which passes "1".
                fragment.checkPercentChip("0", true)
                fragment.setAmountText(fragment.viewModel.availableAmount)
            }
            // The agreement's url from the cross margin dialog; any other type throws ClassCastException.
            10 -> fragment.navigationManager.handleInternalUri(Uri.parse(it as String)).subscribe()
            // Info dialog with an empty title and the auto-borrow explanation as its message.
            11 -> SimpleTextDialog(
                fragment.binding.root.context,
                "",
                fragment.binding.root.context.getString(R.string.auto_borrow_info)
            ).showDialog()
            // The transferable explanation appears only when the source is the exchange account;
            // for any other source this click does nothing.
            12 -> if (fragment.viewModel.getFromAccount() is BalanceType.Exchange) {
                val sheet = SimpleBottomSheet(
                    fragment.requireContext(),
                    message = fragment.requireContext()
                        .getString(R.string.transferable_message),
                    title = fragment.requireContext()
                        .getString(R.string.transferable_title)
                )
                sheet.setNegativeButtonDefault(fragment.requireContext().getString(R.string.close))
                sheet.show()
            }
            13 -> {
                // Sheet with a single close button that explains the maximum transferable amount.
                val sheet = SimpleBottomSheet(
                    fragment.requireContext(),
                    message = fragment.requireContext()
                        .getString(R.string.max_transferable_message),
                    title = fragment.requireContext()
                        .getString(R.string.max_transferable_title)
                )
                sheet.setNegativeButtonDefault(fragment.requireContext().getString(R.string.close))
                sheet.show()
            }
            else -> {
                // Every type not listed above, including negative ones, shows the current debt
                // explanation.
                val sheet = SimpleBottomSheet(
                    fragment.requireContext(),
                    message = fragment.requireContext()
                        .getString(R.string.transfer_borrow_message),
                    title = fragment.requireContext().getString(R.string.current_debt)
                )
                sheet.setNegativeButtonDefault(fragment.requireContext().getString(R.string.close))
                sheet.show()
            }
        }
    }
}
