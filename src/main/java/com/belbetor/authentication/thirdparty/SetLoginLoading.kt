/*
 * Mirrors the view model's loading flag onto the login button, starting its loading state when
 * true and stopping it when false.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun ThirdBindFragment.setLoginLoading() {
    viewModel.state.map { it.isLoading }.collectLatest {
        if (it) binding.loginButton.startLoading()
        else binding.loginButton.stopLoading()
    }
}
