/*
 * Dispatches a result by kind, casting both owner and payload to the types that kind expects, so a
 * mismatched type throws ClassCastException. Kinds 0 and 1 drive the third-party login. Kinds 2 to
 * 8 only clear the loading flag, and kind 9 reconciles the country. Any other kind treats the
 * owner as a sheet to dismiss.
 */
package com.belbetor.authentication.thirdparty

import androidx.lifecycle.viewModelScope
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThirdBindResultHandler(val owner: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> {
                val thirdToken = (p1 as ThirdBindPublic).thirdToken
                val viewModel = (owner as ThirdBindViewModel)
                // A bound account logs in with the third-party token.
                viewModel.thirdPartyLogin(thirdToken)

            }

            1 -> {
                val login = p1 as ThirdLogin
                val viewModel = owner as ThirdBindViewModel
                // Loading ends and the login result goes to the screen.
                viewModel.handleThirdLoginSuccess(login)
            }

            // These kinds serve as error handlers (the captcha starter passes 4 and 5), so the
            // payload is ignored and only loading stops.
            2, 3, 4, 5, 6, 7, 8 -> {
                (owner as ThirdBindViewModel).mutableState.update {
                    it.copy(isLoading = false)
                }
            }

            9 -> {
                val countries = p1 as CountriesList
                val viewModel = owner as ThirdBindViewModel
                // keep a valid country the user picked, otherwise follow the detected one
                val country = viewModel.state.value.countryInfo
                val currentCountry = countries.currentCountry
                // Example: stored US with detected US sets US again, a valid stored GB with
                // detected US keeps GB, and a null or invalid stored country takes the detected
                // one.
                if (country == null
                    || !country.isValid
                    || country.countryCode == currentCountry?.countryCode
                ) {
                    // If currentCountry is null and the stored country is missing or invalid, null
                    // is passed on.
                    viewModel.setCountryCode(countries.currentCountry)
                }
            }

            else -> {
                (owner as PopUpBottomSheet).dismiss()
            }

        }
    }
}
