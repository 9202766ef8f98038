/*
 * Handles a memo edit: toggles the clear icon, stores the memo in the view model's address, and
 * resubmits with the current address text.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.core.view.isVisible
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM.Address
import kotlinx.coroutines.flow.update

internal suspend fun NewAddressFragment.onMemoChanged(memo: String) {
    binding.ivClearMemo.isVisible = memo.isNotEmpty()

    viewModel.mutableState.update {
        it.copy(address = Address.getOrEmpty(viewModel.addressToAdd).copy(memo = memo))
    }

    val address = Address.getOrEmpty(viewModel.addressToAdd)
    val addressType = address.addressType
    // A null field text becomes an empty string.
    val addr = binding.etWithdrawalAddress.text?.toString().orEmpty()

    submitAddress(addressType, addr, address.blockChain, memo)
}
