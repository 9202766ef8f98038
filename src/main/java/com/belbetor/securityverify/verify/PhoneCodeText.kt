/*
 * Writes the phone code text and puts the input cursor after it.
 */
package com.belbetor.securityverify.verify

internal fun SecurityVerifyFragment.showPhoneCode(text: String) {
    binding.phoneLayout.apply {
        this.text = text
        viewInput.setSelection(text.length)
    }
}
