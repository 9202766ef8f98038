package com.velrivex.poloniex.domain.otc

/**
 * An OTC trade update published through [OtcManager.tradeEvents]; the C2C list reloads on each one.
 */
class TradeEvent
