/*
 * Holds the form state for binding a new login to an HTX account as one immutable value: the HTX
 * request values, the entered account and password, their errors, the loading flags and the
 * passkey challenge.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.common.AuthType

/**
 * All fields are val, so a changed state needs a new instance, for example from copy; only
 * hasSubmitted has a default.
 */
data class HTXBindNewLoginUiState(
    val htxState: String,
    val htxToken: String,
    val redirectUri: String,
    val htxAccount: String,
    val authType: AuthType,
    val countryInfo: CountryCode?,
    val userInfo: String?,
    val password: String?,
    val userInfoError: UserInfoError?,
    val passwordError: HTXBindNewLoginViewModel.PasswordError?,
    val isLoading: Boolean,
    val showLoading: Boolean,
    val showPasswordGroup: Boolean,
    val passkeyChallenge: PasskeyChallenge?,
    val htxUid: Long?,
    /** Set once the user has submitted the form; resetState clears it. */
    val hasSubmitted: Boolean = false,
)
