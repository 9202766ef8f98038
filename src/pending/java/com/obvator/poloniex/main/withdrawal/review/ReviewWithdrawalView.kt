/*
 * Renders a proposed withdrawal for confirmation: payment ID, blockchain, destination address, and
 * the amount, fee and total, each formatted as crypto money. bindWithdrawal fills the content
 * views from the withdrawal and the currency. On the first bind it also calls setPaymentIdVisible,
 * which chooses whether the payment-ID container or the note on the outer binding is shown.
 */
package com.obvator.poloniex.main.withdrawal.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ReviewWithdrawalBinding2
import com.obvator.poloniex.databinding.ReviewWithdrawalContentBinding
import com.obvator.poloniex.extensions.format
import com.obvator.poloniex.model.ProposedWithdrawal

class ReviewWithdrawalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ReviewWithdrawalBinding2.inflate(LayoutInflater.from(context), this, true)
    private val contentBinding = ReviewWithdrawalContentBinding.bind(binding.root)

    fun bindWithdrawal(proposedWithdrawal: ProposedWithdrawal, currency: Currency, firstInit: Boolean) {
        // If either payment-ID field is blank, both rows are hidden. When both are filled, only
        // their text is set, so their visibility stays as inflated or as set earlier.
        if (proposedWithdrawal.paymentIdText.isNullOrBlank() || proposedWithdrawal.paymentIdName.isNullOrBlank()) {
            contentBinding.payIdContainer.visibility = GONE
            contentBinding.payIdNote.visibility = GONE
        } else {
            contentBinding.payIdContainer.text = proposedWithdrawal.paymentIdName
            contentBinding.payIdNote.text = proposedWithdrawal.paymentIdText
        }

        // For a currency that is not multi-chain, the blockchain rows are left untouched.
        if (currency.isMultiChain) {
            contentBinding.blockchainTitle.visibility = VISIBLE
            contentBinding.blockchainContainer.text = currency.displayBlockchain
            contentBinding.blockchainContainer.visibility = VISIBLE
        }

        contentBinding.walletContainer.text = proposedWithdrawal.addressText
        // A child-chain currency is labelled with its parent chain when one is set, and otherwise
        // keeps its own code; every other currency uses its code.
        val marketingCurrency = when {
            currency.isChildChain -> currency.parentChain ?: currency.code
            else -> currency.code
        }
        // toBigDecimal throws NumberFormatException if the amount, fee or total text is not a
        // plain decimal number.
        contentBinding.amountContainer.text = MoneyFormatter.format(
            context = context,
            money = Money(proposedWithdrawal.amountText.toBigDecimal(), marketingCurrency),
            format = MoneyFormatter.CurrencyType.CRYPTO
        )
        contentBinding.feeContainer.text = MoneyFormatter.format(
            context = context,
            money = Money(proposedWithdrawal.transactionFeeText.toBigDecimal(), marketingCurrency),
            format = MoneyFormatter.CurrencyType.CRYPTO
        )
        contentBinding.totalContainer.text = MoneyFormatter.format(
            context = context,
            money = Money(proposedWithdrawal.totalText.toBigDecimal(), marketingCurrency),
            format = MoneyFormatter.CurrencyType.CRYPTO
        )

        if (proposedWithdrawal.paymentIdName.isNullOrBlank().not()) {
            binding.payIdCaution.text = context.getString(R.string.wit_confirm_payid_caution, proposedWithdrawal.paymentIdName)
        }
        if (firstInit)
            // This passes false only when a payment-ID name exists but its text is blank. For
            // example, name "Memo" with empty text shows the container and hides the note. Every
            // other combination passes true, which hides the container and shows the note.
            setPaymentIdVisible((!proposedWithdrawal.paymentIdName.isNullOrBlank() && proposedWithdrawal.paymentIdText.isNullOrBlank()).not())
    }

    fun setPaymentIdVisible(toggle: Boolean) {
        if (toggle) {
            binding.payIdContainer.visibility = GONE
            binding.payIdNote.visibility = VISIBLE
        } else {
            binding.payIdContainer.visibility = VISIBLE
            binding.payIdNote.visibility = GONE
        }
    }
}
