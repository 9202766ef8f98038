/*
 * Adapts two-argument callbacks from the on-chain address screen onto its fragment and view model,
 * with the behaviour fixed by the case id given at construction. Case 0 stores a maximum address
 * count and an end offset, then refetches the list. Case 1 forwards an auth token for address
 * verification. Every other case reports an error code and message through the fragment.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.BizType

class AddressOnChainPairAction(
    private val fragment: AddressOnChainFragment,
    private val caseId: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {
            0 -> {
                // Both values may be null and are stored as given before the list is fetched again.
                val maxAddressCount = p1 as Int?
                val endOffset = p2 as Int?
                (fragment.viewModel as AddressOnChainViewModel).maxAddressCount = maxAddressCount
                (fragment.viewModel as AddressOnChainViewModel).endOffset = endOffset
                (fragment.viewModel as AddressOnChainViewModel).fetchAddressList(true)
            }
            1 -> {
                // The casts throw ClassCastException if a caller passes other types for this case.
                val authToken = p1 as String
                val type = p2 as BizType
                // Both verification business types lead to the same updateVerifyAddress call. Any
                // other type does nothing.
                when (type) {
                    BizType.UPDATE_ADDRESS_VERIFIED -> (fragment.viewModel as AddressOnChainViewModel).updateVerifyAddress(authToken)
                    BizType.UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER -> (fragment.viewModel as AddressOnChainViewModel).updateVerifyAddress(authToken)
                    else -> Unit
                }
            }
            2 -> fragment.showError(p1 as Int, p2 as String)
            else -> fragment.showError(p1 as Int, p2 as String)
        }
    }
}
