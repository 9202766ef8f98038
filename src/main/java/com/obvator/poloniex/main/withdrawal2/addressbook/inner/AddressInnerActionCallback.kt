/*
 * Routes two-argument results into the fragment's view model, where the kind fixed at construction
 * decides how the untyped arguments are cast. CHANGE_ADDRESS stores both counts and refetches the
 * list. VERIFY refreshes the verified address for two BizType values. Any other kind treats the
 * pair as an error code and message.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.BizType

class AddressInnerActionCallback(
    private val fragment: AddressInnerFragment,
    private val kind: Int
) : (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) = when (kind) {
        CHANGE_ADDRESS -> {
            fragment.viewModel.addressCount = p1 as Int?
            fragment.viewModel.maxAddressCount = p2 as Int?
            fragment.viewModel.fetchAddressList(false)
        }
        // A BizType other than the two listed does nothing, and a null p2 fails the cast.
        VERIFY -> when (p2 as BizType) {
            BizType.UPDATE_ADDRESS_VERIFIED -> {
                fragment.viewModel.updateVerifyAddress(p1 as String)
            }
            BizType.UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER -> {
                fragment.viewModel.updateVerifyAddress(p1 as String)
            }
            else -> Unit
        }
        else -> {
            val code = p1 as Int
            val msg = p2 as String
            fragment.handleError(code, msg)
        }
    }

    companion object {
        const val CHANGE_ADDRESS = 0
        const val VERIFY = 1
    }
}
