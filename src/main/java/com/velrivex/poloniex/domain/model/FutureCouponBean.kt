/*
 * Wraps one nullable BigDecimal coupon value, so readers must handle null.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class FutureCouponBean(
    val coupon: BigDecimal?,
) {

}
