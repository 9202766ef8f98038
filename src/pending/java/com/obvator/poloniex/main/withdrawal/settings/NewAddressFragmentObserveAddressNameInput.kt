/*
 * Pushes the address-name text into the view model as its remark on every edit. It shows the name
 * clear button only while the field is focused and non-empty, and recomputes whether saving is
 * allowed.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.core.view.isVisible
import com.velrivex.design.extensions.textChanges
import com.obvator.poloniex.databinding.NewAddressControllerBinding
import kotlinx.coroutines.flow.collectLatest

suspend fun NewAddressFragment.observeAddressNameInput() = (binding as NewAddressControllerBinding).etAddressName.textChanges().collectLatest {
        if ((binding as NewAddressControllerBinding).etAddressName.hasFocus()) {
            (binding as NewAddressControllerBinding).btnClearAddressName.isVisible = it.isNotEmpty()
        }
        (viewModel as NewAddressVM).setRemark(it)
        // Empty text disables save without calling updateSubmitButton.
        if (it.isNotEmpty() && !isSubmitReady()) {
            updateSubmitButton()
        } else {
            (binding as NewAddressControllerBinding).saveButton.isEnabled = false
        }
    }
