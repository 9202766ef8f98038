/*
 * Reconfigures the address form whenever the address type changes. Universal addresses hide coin
 * info, show network info and rematch blockchains against the address held by the view model. DeFi
 * addresses hide both panels. Any other type shows both panels and reloads the coin's blockchains,
 * but only while mode is 0. Each branch that acts also blanks the network info and clears the
 * address field's tag.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.model.repository.address.AddressType

internal class NewAddressFragmentObserveData9Handler(
    private val fragment: NewAddressFragment
) : suspend (AddressType) -> Unit {
    override suspend fun invoke(type: AddressType) {
        when (type) {
            AddressType.UNIVERSAL_ADDRESS -> {
                fragment.binding.coinInfo.setViewVisibility(false, true)
                fragment.binding.networkInfo.setViewVisibility(true, true)
                fragment.setNetworkInfo("", "")
                fragment.binding.addressField.tag = ""
                (fragment.viewModel as NewAddressVM).updateMatchedBlockChains(
                    NewAddressVM.Address.getOrEmpty((fragment.viewModel as NewAddressVM).getAddressToAdd()).address
                )
            }
            AddressType.DEFI_ADDRESS -> {
                fragment.binding.coinInfo.setViewVisibility(false, true)
                fragment.binding.networkInfo.setViewVisibility(false, true)
                fragment.setNetworkInfo("", "")
                fragment.binding.addressField.tag = ""
            }
            else -> {
                // In any other mode, types other than universal and DeFi leave the form untouched.
                if (fragment.mode == 0) {
                    fragment.binding.coinInfo.setViewVisibility(true, true)
                    fragment.binding.networkInfo.setViewVisibility(true, true)
                    fragment.setNetworkInfo("", "")
                    fragment.binding.addressField.tag = ""
                    (fragment.viewModel as NewAddressVM).updateCoinBlockChains()
                }
            }
        }
    }
}
