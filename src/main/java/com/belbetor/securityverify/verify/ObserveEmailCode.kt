/*
 * Keeps the email input showing the view model's newest email code, filtered first and then
 * mapped.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SecurityVerifyFragment.observeEmailCode() {
    val state = viewModel.state
    EmailCodeFilterFlow(state, this).let {
        EmailCodeMapFlow(it)
    }.let {
        it.collectLatest { emailCode ->
            binding.emailLayout.text = emailCode
            // Puts the cursor after the last character, e.g. index 4 for "1234".
            binding.emailLayout.viewInput.setSelection(emailCode.length)
        }
    }
}
