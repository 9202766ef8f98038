/*
 * Fills the deposit screen from a NewCurrency. It swaps the error view back to the QR section,
 * sets the title and coin icon, opens the network picker when no chain is selected, and toggles
 * the tip and delisting banner. It uses binding and viewModel from DepositCurrencyFragment, and
 * requireContext throws if the fragment has no context.
 */
package com.obvator.poloniex.main.deposit2.currency

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import java.text.SimpleDateFormat
import java.util.Locale

internal fun DepositCurrencyFragment.showCurrency(newCurrency: NewCurrency) {
    if (binding.clErrorContainer.isVisible) {
        binding.clErrorContainer.isVisible = false
        binding.clQrcodeContainer.isVisible = true
    }
    binding.tvTitle.text = "${requireContext().getString(R.string.deposit)} ${newCurrency.currency}"
    Glide.with(binding.root.context).load(newCurrency.iconUrl).placeholder(R.drawable.design_svg_currency_default_icon).into(binding.ivCoin)
    if (viewModel.selectedChain.isEmpty()) {
        openSelectDepositNetworkDialog()
    }
    if (newCurrency.specialInstructionsDeposit.isNullOrEmpty()) {
        binding.tvTip.isVisible = false
    } else {
        binding.tvTip.isVisible = true
        binding.tvTip.text = newCurrency.specialInstructionsDeposit
    }
    val delistDate = newCurrency.delistDate
    if (newCurrency.delisted || delistDate.isNullOrEmpty()) {
        binding.clDelisting.isVisible = false
    } else {
        binding.clDelisting.isVisible = true
        // delistDate is read as epoch milliseconds, so a non-numeric string throws
        // NumberFormatException.
        binding.tvDelisting.text = getString(R.string.upcoming_token_delisting_content,
            newCurrency.currency,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(delistDate.toLong()))
    }
}
