/*
 * Keeps the phone field's flag text in step with the state's country mobile code.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/** Подставляет мобильный код страны во вью телефона. */
internal suspend fun LoginFragment.observeCountryCode() {
    // A null country passes null text.
    CountryInfoFlow(viewModel.state)
        .distinctUntilChanged()
        .collectLatest { binding.userInfoContainer.setFlagText(it?.mobileCode) }
}
