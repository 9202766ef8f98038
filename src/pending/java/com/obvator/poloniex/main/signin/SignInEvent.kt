/*
 * UI events for the sign-in flow. Each carries nullable data: a pre-auth token, base and login
 * URLs, a session, a customer, or a token to check sign-in with.
 */
package com.obvator.poloniex.main.signin

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.customer.Customer
import com.velrivex.poloniex.domain.session.Session

sealed class SignInEvent : UiEvent {
    data class PreAuthTokenChanged(val token: String?) : SignInEvent()
    data class LogiUrlChanged(val baseUrl: String?, val loginUrl: String?) : SignInEvent()
    data class SessionChanged(val session: Session?) : SignInEvent()
    data class CustomerChanged(val customer: Customer?) : SignInEvent()
    data class CheckSignIn(val token: String?) : SignInEvent()
}
