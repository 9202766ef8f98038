package com.obvator.poloniex.main.nts.wallet2.overview

/**
 * Whether the estimate panel on the wallet overview is expanded.
 */
enum class EstimatePanelStatus {
    OPEN,
    CLOSE,
}
