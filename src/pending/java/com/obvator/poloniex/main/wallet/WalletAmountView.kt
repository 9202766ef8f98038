/*
 * Shows a wallet's crypto and fiat balances in a layout inflated from WalletAmountBinding. Tapping
 * the amount container builds an activity controller for the Wallet tab with
 * ActivityControllerFactory and passes it to router.U(), but only once a host has assigned router.
 * The host calls bindAmounts to format both amounts and to choose whether the fiat line is shown.
 */
package com.obvator.poloniex.main.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.databinding.WalletAmountBinding
import com.obvator.poloniex.main.activity.ActivityControllerFactory
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.utils.formatAmount

class WalletAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until set by the host; while null, taps on the container are ignored.
     */
    var router: Router? = null
    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child.
     */
    private val binding = WalletAmountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.amountContainer.setOnClickListener {
            router?.U(
                RouterTransaction.with(ActivityControllerFactory.create(ActivityTabView.ActivityTabType.Wallet))
                    .f(c_2())
                    .h(c_2())
            )
        }
    }

    fun bindAmounts(
        cryptoAmount: Money,
        fiatAmount: Money?,
        isPreferredCurrencyFiat: Boolean
    ) {
        // Fraction digits are fixed at 8 for any amount where isGreaterThanZero is true, and at 0
        // otherwise. A zero balance therefore gets no fraction digits, while a positive one always
        // shows eight.
        val formattedCrypto = MoneyFormatter.formatAmount(
            context = context,
            amount = cryptoAmount,
            currencyType = MoneyFormatter.CurrencyType.CRYPTO,
            moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
            minimumDecimals = if (cryptoAmount.isGreaterThanZero()) 8 else 0,
            maximumDecimals = if (cryptoAmount.isGreaterThanZero()) 8 else 0
        )
        // The nullable fiatAmount is passed straight to the formatter without a null check here.
        val formattedFiat = MoneyFormatter.formatAmount(
            context = context,
            amount = fiatAmount,
            currencyType = MoneyFormatter.CurrencyType.FIAT,
            moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
            format = true
        )
        binding.cryptoAmountText.text = formattedCrypto
        binding.fiatAmountText.text = formattedFiat

        // The fiat text is always formatted and set; only its visibility depends on
        // isPreferredCurrencyFiat.
        binding.fiatAmountText.visibility = if (isPreferredCurrencyFiat) View.VISIBLE else View.GONE
    }
}
