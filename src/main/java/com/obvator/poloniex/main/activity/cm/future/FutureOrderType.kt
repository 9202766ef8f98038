/*
 * Names the three futures order kinds: LimitMarket, Trigger and TpSl.
 */
package com.obvator.poloniex.main.activity.cm.future

enum class FutureOrderType {
    LimitMarket,
    Trigger,
    TpSl
}
