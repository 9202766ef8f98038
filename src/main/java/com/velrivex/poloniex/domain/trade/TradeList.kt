package com.velrivex.poloniex.domain.trade

/**
 * The trades carried by TradesResult; no caller reads its fields.
 */
class TradeList
