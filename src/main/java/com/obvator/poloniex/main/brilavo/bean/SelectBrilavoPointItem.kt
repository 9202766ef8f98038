package com.obvator.poloniex.main.brilavo.bean

/**
 * 积分数据实体
 */
data class SelectBrilavoPointItem(
        val pointsName: String, // 积分名称
        val pointsHoldNum: String?, // 积分持有数额
        val allowExchangeNum: String?, // 最大可兑换数额
        val pointIcon: String, // 积分icon
        val checked: Boolean? // 勾选状态，ture 勾选，false 未选，null disable
) {
    /** The selection state under the name the dialog's item action reads: null when the point cannot be chosen. */
    val point: Boolean? get() = checked
}
