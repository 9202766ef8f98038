package com.velrivex.poloniex.domain.depositWithdrawal

/**
 * One entry of FetchWithdrawalInfoResult.Success; no caller reads its fields.
 */
class AssetWithdrawInfo
