/*
 * Holds extra details for a history entry; debt and feeRate may each be null.
 */
package com.velrivex.poloniex.domain.model

data class TransferHistoryExtra(val debt: String?, val feeRate: String?)
