/*
 * Handles a network name change: stores the blockchain id from the view's tag in the view model's
 * address, then resubmits using current field texts.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM.Address
import kotlinx.coroutines.flow.update

internal suspend fun NewAddressFragment.onNetworkNameChanged(networkName: String) {
    // Takes the tag, not the displayed text, as the blockchain.
    val newBlockChain = binding.networkInfoName.tag.toString()
    viewModel.mutableState.update {
        it.copy(address = Address.getOrEmpty(viewModel.addressToAdd).copy(blockChain = newBlockChain))
    }

    val addressType = Address.getOrEmpty(viewModel.addressToAdd).addressType
    val address = binding.etWithdrawalAddress.text?.toString().orEmpty()
    val memo = binding.etMemo.text?.toString().orEmpty()

    submitAddress(addressType, address, newBlockChain, memo)
}
