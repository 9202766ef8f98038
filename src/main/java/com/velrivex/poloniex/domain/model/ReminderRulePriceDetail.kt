/*
 * Holds one reminder rule's settings; only fiatPrice and checked can change after construction,
 * and cloneData copies the rule with a new checked value.
 */
package com.velrivex.poloniex.domain.model

data class ReminderRulePriceDetail(
    val priceId: Int,// 提醒规则id
    val price: String, // 价格
    val direction: Int, //价格变动方向
    val customType: Int,//自定义
    val limitTimeUnit: Int, //提醒频率
    val timeCompare: Int? = null,//周期交易-时间比较
    val ruleId: Int,//周期交易-提醒频率
    var fiatPrice: String? = null,//法币价格
    var checked:Boolean? = null
) {
    /**
     * Copies every field, including the current fiatPrice, and replaces only checked.
     */
    fun cloneData(checked:Boolean?) : ReminderRulePriceDetail{
        return ReminderRulePriceDetail(priceId,price,direction,customType,limitTimeUnit,timeCompare,ruleId,fiatPrice,checked)
    }
}
