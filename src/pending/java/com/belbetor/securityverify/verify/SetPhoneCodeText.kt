package com.belbetor.securityverify.verify

internal suspend fun SecurityVerifyFragment.setPhoneCodeText(s: String) {
    binding.phoneCodeInput.setText(s)
    // Puts the cursor after the text, e.g. "4821" gives position 4.
    binding.phoneCodeInput.viewInput.setSelection(s.length)
}
