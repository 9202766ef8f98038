/*
 * Gives the states of loading withdrawal info per asset. An error message defaults to an empty
 * string.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

sealed class FetchWithdrawalInfoResult {
    class InProgress : FetchWithdrawalInfoResult()
    data class Success(val list: List<AssetWithdrawInfo>) : FetchWithdrawalInfoResult()
    data class Error(val msg: String? = "") : FetchWithdrawalInfoResult()
}
