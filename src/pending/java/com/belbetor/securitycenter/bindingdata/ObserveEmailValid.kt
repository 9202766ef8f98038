/*
 * Shows or clears the email input's error: invalid input gets the enter-valid-email message, and
 * valid input gets empty error text.
 */
package com.belbetor.securitycenter.bindingdata

import com.belbetor.securitycenter.R

internal fun BindingDataFragment.showEmailValidity(isValid: Boolean) {
    val context = this
    if (!isValid) {
        context.binding.emailInput.setErrorText(context.getString(R.string.enter_valid_email))
    } else {
        context.binding.emailInput.setErrorText("")
    }
}
