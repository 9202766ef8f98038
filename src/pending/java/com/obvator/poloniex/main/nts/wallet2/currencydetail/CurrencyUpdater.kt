/*
 * Sets the deposit and withdraw buttons and the disabled-deposit hint from a currency's canDeposit
 * and canWithdraw flags, covering all four combinations.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.view.View
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding

internal fun WalletCurrencyDetailFragment.updateCurrency(currency: NewCurrency?) {
        val binding = binding as ActivityWalletCurrencyDetailBinding
        // A null currency leaves every view as it was.
        currency ?: return

        // Every branch sets the hint row's visibility and both buttons, so switching from an
        // earlier currency leaves no stale enabled state.
        if (currency.canDeposit && currency.canWithdraw) {
            binding.llDepositDisable.visibility = View.GONE
            binding.depositButton.isEnabled = true
            binding.withdrawButton.isEnabled = true
        } else if (!currency.canDeposit && !currency.canWithdraw) {
            binding.llDepositDisable.visibility = View.VISIBLE
            // The hint names the currency as code(fullName); for example, code ABC with full name
            // Abc gives ABC(Abc).
            binding.tvDepositHint.text = requireContext().getString(
                R.string.top_mode_hint,
                "${currency.currency}(${currency.fullName})"
            )
            binding.withdrawButton.isEnabled = false
            binding.depositButton.isEnabled = false
        } else if (!currency.canDeposit) {
            // Only deposit is blocked here; withdrawal stays available.
            binding.tvDepositHint.text = requireContext().getString(R.string.deposit_disable)
            binding.depositButton.isEnabled = false
            binding.withdrawButton.isEnabled = true
            binding.llDepositDisable.visibility = View.VISIBLE
        } else {
            // Only withdrawal is blocked here: the hint row is hidden, so the disabled withdraw
            // button is the only sign of it.
            binding.llDepositDisable.visibility = View.GONE
            binding.depositButton.isEnabled = true
            binding.withdrawButton.isEnabled = false
        }
    }
