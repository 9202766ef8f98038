/*
 * Shows a phone code in its input, cursor placed after it.
 */
package com.belbetor.securityverify.verify

internal suspend fun SecurityVerifyFragment.setPhoneCodeText(s: String) {
    binding.phoneLayout.text = s
    binding.phoneLayout.viewInput.setSelection(s.length)
}
