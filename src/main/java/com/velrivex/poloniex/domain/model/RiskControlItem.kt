/*
 * Groups a business type, an optional country, a login name and a device context into one value.
 */
package com.velrivex.poloniex.domain.model

data class RiskControlItem(
        /**业务类型*/
        val bizType: BizType,
        /**国家*/
        val countryCode: String? = null,
        /**邮箱or手机号*/
        val loginName: String,
        /**设备指纹*/
        val deviceContextItem: DeviceContextItem
)
