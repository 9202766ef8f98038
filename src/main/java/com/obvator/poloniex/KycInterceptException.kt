package com.obvator.poloniex

/**
 * Ends a KYC-intercepted navigation stream: the trade-volume check found a limit rate, so the
 * target is not opened and no dialog is shown.
 */
class KycInterceptException : Exception()
