/*
 * Routes taps on the inner-transfer screen to one action, chosen by the actionId fixed at
 * construction, then reports every click to the analytics auto-tracker. Action 0 reads two Money
 * values from the fragment's view model, converts them to the quote currency unless it is USD,
 * formats both and shows them in the limit dialog. Actions 1 to 3 pick a country, go back or clear
 * the input. Any other id opens the address book.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalLimitAmountDialog
import com.belbetor.commonui.country.CountrySelectionActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Each instance is bound to one action, and any id outside 0 to 3 falls through to the address
 * book branch.
 */
class InnerTransferClickListener(private val fragment: WithDrawlInnerTransferFragment, private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            /*显示提现限额弹窗*/
            0 -> {
                var amount = (fragment.viewModel as WithDrawlInnerTransferViewModel).amountLiveData.value
                var address = (fragment.viewModel as WithDrawlInnerTransferViewModel).addressLiveData.value
                // If either LiveData value is still null, the tap shows nothing and only reaches
                // the tracking call.
                if (amount != null && address != null) {
                    //非USD时换算成计价货币
                    if ("USD" != fragment.viewModel.quoteCurrency) {
                        // The conversion multiplies by exchangeRate. For example, 100 at rate 7.2
                        // with quote CNY becomes Money(720, CNY).
                        amount =
                            Money(fragment.viewModel.exchangeRate.multiply(amount.amount), fragment.viewModel.quoteCurrency)
                    }
                    if ("USD" != fragment.viewModel.quoteCurrency) {
                        address =
                            Money(fragment.viewModel.exchangeRate.multiply(address.amount), fragment.viewModel.quoteCurrency)
                    }
                    // The same scale is used as both min and max digits, so scale 2 renders 720 as
                    // 720.00.
                    val scale = fragment.viewModel.scale
                    val amountText = MoneyFormatter.formatMoney(
                        fragment.requireContext(), amount, MoneyFormatter.CurrencyType.FIAT,
                        MoneyFormatter.MoneyFormat.SYMBOL, minDigits = scale, maxDigits = scale
                    )
                    val addressText = MoneyFormatter.formatMoney(
                        fragment.requireContext(), address, MoneyFormatter.CurrencyType.FIAT,
                        MoneyFormatter.MoneyFormat.SYMBOL, minDigits = scale, maxDigits = scale
                    )
                    WithdrawalLimitAmountDialog(fragment.requireContext(), amountText, addressText).show()
                }
            }
            /*选择地区*/
            1 -> {
                fragment.activityLauncher.launch(CountrySelectionActivity.newIntent(fragment.requireContext()))
            }
            /*左边返回键*/
            2 -> {
                fragment.activity?.onBackPressed()
            }
            /*清除按钮*/
            3 -> {
                fragment.binding.etInput.setText("")
            }
            /*打开地址簿*/
            else -> {
                CommonController.openFragment?.invoke(WithdrawalAddressBookFragment.create(
                    fragment.viewModel.inputAmount.orEmpty(), 1))
            }
        }
        // This runs after every branch, including the skipped case of action 0.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
