package com.obvator.poloniex.main.transhistory

/**
 * Declares no members, so implementing it adds no methods.
 */
interface TranshistoryItemClickListener {
}
