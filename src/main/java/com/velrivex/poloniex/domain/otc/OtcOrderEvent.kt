package com.velrivex.poloniex.domain.otc

/**
 * An OTC order update published through [OtcManager.orderEvents]; the followed-ads list reloads on
 * each one.
 */
class OtcOrderEvent
