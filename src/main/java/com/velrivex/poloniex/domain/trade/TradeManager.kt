/*
 * Singleton that takes a TradeRepository and a SessionManager by injection; the repository is
 * public, the session manager private, and the class declares no members.
 */
package com.velrivex.poloniex.domain.trade

import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.trade.datasource.TradeRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TradeManager @Inject constructor(
    val tradeRepository: TradeRepository,
    private val sessionManager: SessionManager
) {

}
