package com.obvator.poloniex.main.nts.wallet2.currencydetail

/**
 * Asks the host to open the security centre; the currency detail page passes it up to its activity.
 */
object SecurityCenterGlobalEvent
