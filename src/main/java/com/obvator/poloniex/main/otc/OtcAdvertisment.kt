package com.obvator.poloniex.main.otc

/**
 * How an advertisement's pay currency is paid: by hand or on chain.
 */
object OtcAdvertisment {
    const val PAY_METHOD_MANUAL = "1"
    const val PAY_METHOD_CHAIN = "2"
}
