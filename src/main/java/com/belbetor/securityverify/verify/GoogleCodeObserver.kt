/*
 * Copies each new Google code from the view model into the authenticator input and places the
 * cursor after it.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SecurityVerifyFragment.observeGoogleCode() {
    val state = viewModel.state

    GoogleCodeMapFlow(GoogleCodeFilterFlow(state, this))
        .collectLatest {
            binding.authenticator.apply {
                text = it
                // 将光标移动到文本的末尾
                viewInput.setSelection(text.length)
            }
        }
}
