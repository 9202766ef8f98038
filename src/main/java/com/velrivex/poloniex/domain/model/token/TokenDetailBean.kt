/*
 * Groups a token's status and currency name with its unlock progress, next unlock, future unlock
 * chart entries and allocation, each nullable.
 */
package com.velrivex.poloniex.domain.model.token

import androidx.annotation.Keep

@Keep
data class TokenDetailBean(
    val status: String? = "0",
    val currencyName: String? = "",
    /****
     * 解锁进度
     */
    val unlock: TokenUnlockProgressBean? = null,

    /****
     * 下次解锁
     */
    val nextUnlock: NextTokenUnlockBean? = null,

    /****
     * 未来解锁图标
     */
    val chart: List<UnLockChatBean>? = null,

    /****
     * 代币信息
     */
    val allocation: Allocation? = null
)
