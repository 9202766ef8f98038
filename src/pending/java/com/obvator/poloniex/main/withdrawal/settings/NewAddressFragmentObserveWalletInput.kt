/*
 * Collects edits of the wallet input. While that field has focus, it shows ivClearAddressName only
 * for non-empty text, and it passes every edit to the view model through setRemark.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.core.view.isVisible
import com.velrivex.design.extensions.textChanges
import com.obvator.poloniex.databinding.NewAddressControllerBinding
import kotlinx.coroutines.flow.collectLatest

suspend fun NewAddressFragment.observeWalletInput() = (binding as NewAddressControllerBinding).walletInput.textChanges().collectLatest {
        if ((binding as NewAddressControllerBinding).walletInput.hasFocus()) {
            (binding as NewAddressControllerBinding).ivClearAddressName.isVisible = it.isNotEmpty()
        }
        (viewModel as NewAddressVM).setRemark(it)
    }
