/*
 * Reacts to each edit of the account field. It shows the clear button only while the field is
 * focused and the text is non-empty, hides the error text, and restores the field's default
 * background. It then re-evaluates the save button.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import androidx.core.view.isVisible
import com.velrivex.design.extensions.textChanges
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NewAddressControllerBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a still-running block when newer text arrives, so only the latest edit's
 * UI updates take effect.
 */
suspend fun NewAddressFragment.observeAccountInput() = (binding as NewAddressControllerBinding).accountInput.textChanges().collectLatest {
        if ((binding as NewAddressControllerBinding).accountInput.hasFocus()) {
            (binding as NewAddressControllerBinding).btnClear.isVisible = it.isNotEmpty()
        }
        (binding as NewAddressControllerBinding).accountErrorText.visibility = View.GONE
        (binding as NewAddressControllerBinding).accountInputLayout.background =
            requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4)
        // updateSubmitButton is reached only for non-empty text while isSubmitReady is false; any
        // other case, including an emptied field, disables save directly.
        if (it.isNotEmpty() && !isSubmitReady()) {
            updateSubmitButton()
        } else {
            (binding as NewAddressControllerBinding).saveButton.isEnabled = false
        }
    }
