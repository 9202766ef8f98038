/*
 * Holds one account movement, with its amount kept as text and optional extra details that may be
 * null. Its createTime is turned into a Date by TransferPair.
 */
package com.velrivex.poloniex.domain.model

data class TransferHistory(
    val id: Long,
    val fromAccount: String,
    val toAccount: String,
    val currency: String,
    val amount: String,
    val businessType: Int,
    val businessId: String,
    val state: Int,
    val remark: String,
    val createTime: Long,
    val extra: TransferHistoryExtra?
) {
    /**
     * These are the known businessType codes. The values are not contiguous, so their numeric
     * order says nothing about how types relate.
     */
    companion object {
        const val BUSINESS_TYPE_TRANSFER = 1
        const val BUSINESS_TYPE_REFERAL_REBATE = 204
        const val BUSINESS_TYPE_STAKING = 203
        const val BUSINESS_TYPE_COMMISSION_REBATE = 202
        const val BUSINESS_TYPE_AIRDROP = 201
        const val BUSINESS_TYPE_DISTRIBUTIONS_ALL = 200
        const val BUSINESS_TYPE_OTHER = 199
        const val BUSINESS_TYPE_LIQUIDATION = 39999
        const val BUSINESS_TYPE_INTEREST = 30001
    }
}
