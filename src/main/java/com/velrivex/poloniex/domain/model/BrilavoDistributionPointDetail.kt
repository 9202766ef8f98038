/*
 * Holds one day's reward-point record for a staked coin; every field has a default, so an empty
 * instance can be built.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoDistributionPointDetail(

    // 日期
    val bizDate: String = "",

    // 日期 时间戳
    val bizDateTimeStamp: Long = 0,

    // 质押币种名字
    val spotsSymbol: String = "",

    // 积分名字
    val rewardPointsSymbol: String = "",

    // 仓位
    val sumPosition: String? = "",

    // 记录产生的积分
    val rewardPointsDaily: String? = "",

    // 质押项目id
    val brilavoProjectId: String? = "",

    // 质押币种图标
    var spotsSymbolIconUrl: String? = "",

    // 积分币种图标
    var rewardPointsSymbolUrl: String? = "",
) {
    /**
     * Recomputed on each read by joining spotsSymbol, rewardPointsSymbol and bizDate with no
     * separator; declared in the body, so equals and hashCode ignore it.
     */
    val id: String
        get() = spotsSymbol.plus(rewardPointsSymbol).plus(bizDate)

}
