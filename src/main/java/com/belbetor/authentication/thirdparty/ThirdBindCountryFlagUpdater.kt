/*
 * Shows the country's mobile code as flag text in the login user-info container; a null country
 * passes null.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.belbetor.authentication.databinding.FragmentLoginBinding

internal suspend fun ThirdBindFragment.applyCountryFlag(countryCode: CountryCode?) {
    (binding as FragmentLoginBinding).userInfoContainer.setFlagText(countryCode?.mobileCode)
}
