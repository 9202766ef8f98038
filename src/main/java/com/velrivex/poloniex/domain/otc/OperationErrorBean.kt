package com.velrivex.poloniex.domain.otc

/**
 * A failed OTC operation published through [OtcManager.errorEvents].
 */
class OperationErrorBean
