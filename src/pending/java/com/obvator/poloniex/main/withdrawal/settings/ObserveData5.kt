/*
 * Shows or hides the invalid-blockchain-address message as the state's chain-address error flag
 * changes.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun NewAddressFragment.observeData5() {
    // distinctUntilChanged stops the view from being rewritten when other state fields change but
    // the flag does not.
    ChainAddressErrorFlow((viewModel as NewAddressVM).state)
        .distinctUntilChanged()
        .i {
            if (it) {
                binding.tvAddressError.text = getString(R.string.invalid_blockchain_address_error)
                binding.tvAddressError.visibility = View.VISIBLE
            } else {
                // The text is cleared as well as hidden.
                binding.tvAddressError.text = null
                binding.tvAddressError.visibility = View.GONE
            }
        }
}
