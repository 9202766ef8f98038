package com.velrivex.poloniex.domain.model.spotearn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * 加息倍数
 * increaseRate：加息倍数
 * effectiveQuantity：有效申购金额
 * effectiveDays：有效申购天数
 */
@Parcelize
data class RewardDetail(
    val increaseRate: BigDecimal?,
    val effectiveQuantity: BigDecimal?,
    val effectiveDays: Int
) : Parcelable
