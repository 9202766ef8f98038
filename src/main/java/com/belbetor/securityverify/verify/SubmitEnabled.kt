/*
 * Enables or disables the verify button directly from the given flag.
 */
package com.belbetor.securityverify.verify

internal fun SecurityVerifyFragment.setSubmitEnabled(enabled: Boolean) {
    binding.verifyButton.isEnabled = enabled
}
