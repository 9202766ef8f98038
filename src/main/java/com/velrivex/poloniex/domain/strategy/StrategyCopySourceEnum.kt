package com.velrivex.poloniex.domain.strategy

/**
 *
 * Describe: StrategyCopySourceEnum
 */

enum class StrategyCopySourceEnum(val value: Int,val desc:String) {
    INDEX(1,"交易机器人首页"), //首页
    RANK(2,"推荐榜"), //推荐榜
    SEARCH(3,"搜索"), //搜索
    DETAIL(4,"详情"), //详情内
    QR_CODE(5,"二维码"), //二维码
    /**
     * Use value, not ordinal, as the code: UNKNOWN is 0 but declared last.
     */
    UNKNOWN(0,"未知");

}
