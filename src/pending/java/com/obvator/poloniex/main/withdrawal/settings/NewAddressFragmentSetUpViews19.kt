/*
 * Reacts to each edit of the address text: toggles the scan and clear icons, stores the address in
 * the view model, refreshes the address fields from the view model's address, and rematches
 * blockchains when that address is universal.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.repository.address.AddressType

internal class NewAddressFragmentSetUpViews19(
  private val fragment: NewAddressFragment
) : suspend (String) -> Unit {
  public override suspend fun invoke(address: String): Unit {
    // Empty text shows the scan icon and hides the clear icon (0 is VISIBLE, 8 is GONE); otherwise
    // the reverse.
    if (address.isEmpty()) {
      fragment.binding.ivScan.visibility = 0
      fragment.binding.ivClearAddress.visibility = 8
    } else {
      fragment.binding.ivScan.visibility = 8
      fragment.binding.ivClearAddress.visibility = 0
    }
    (fragment.viewModel as NewAddressVM).setAddress(address)
    val it: NewAddressVM.Address = NewAddressVM.Address.getOrEmpty((fragment.viewModel as
        NewAddressVM).getAddressToAdd())
    fragment.updateAddressFields(it.addressType, address, it.blockChain,
        it.memo)
    val current: NewAddressVM.Address =
        NewAddressVM.Address.getOrEmpty((fragment.viewModel as NewAddressVM).getAddressToAdd())
    if (AddressType.UNIVERSAL_ADDRESS == current.addressType) {
      (fragment.viewModel as NewAddressVM).updateMatchedBlockChains(address)
    }
  }
}
