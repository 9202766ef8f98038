package com.velrivex.poloniex.domain.model.otc

/**
 * OTC 订单支付方式领域模型
 *
 * @param bankAddress 开户行地址
 * @param bankName 开户行名称
 * @param bankNumber 收款账号
 * @param bankType 银行类型
 * @param color 颜色，如 #E59940
 * @param id 支付方式 ID
 * @param payMethodName 支付方式名称
 * @param userName 用户名称
 * @param modelFieldsList 其他支付信息列表
 */
data class OtcOrderPaymentMethod(
    val bankAddress: String?,
    val bankName: String?,
    val bankNumber: String,
    val bankType: Int,
    val color: String,
    val id: Int,
    val payMethodName: String,
    val userName: String,
    val modelFieldsList: List<OtcOrderPaymentMethodItem>
) {
    /**
     * 获取有效的颜色值
     * 如果颜色为空或格式错误，返回默认颜色
     */
    val safeColor: String get() {
        // Only the leading "#" is checked, so strings such as "#" alone pass through unchanged,
        // while empty or unprefixed values get the default.
        return if (color.isNotEmpty() && color.startsWith("#")) {
            color
        } else {
            "#E59940" // 默认颜色
        }
    }
}
