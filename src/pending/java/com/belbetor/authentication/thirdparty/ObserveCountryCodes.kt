package com.belbetor.authentication.thirdparty

import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.Result
import com.belbetor.authentication.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ThirdBindFragment.observeCountryCodes() {
    // collectLatest cancels handling of an older result once a newer one arrives, so the latest
    // decides.
    countryCodeManager.flow.collectLatest { result ->
        // Only a successful "false" shows the sheet; every other result opens sign-up.
        if (result is Result.Success && !result.value) {
            lazyLoader.value.show()
        } else {
            findNavController().navigate(R.id.action_login_to_signup)
        }
    }
}
