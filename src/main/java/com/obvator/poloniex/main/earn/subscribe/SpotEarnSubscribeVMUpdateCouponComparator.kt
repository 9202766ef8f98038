/*
 * Orders rewards so the one with the larger getInterest result at the given value comes first.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.reward.MyReward
import java.math.BigDecimal

class SpotEarnSubscribeVMUpdateCouponComparator(val rate: BigDecimal) :
    Comparator<MyReward> {
    /**
     * Both arguments must be non-null.
     */
    override fun compare(first: MyReward?, second: MyReward?): Int = compareValues(second!!.getInterest(rate.toDouble()), first!!.getInterest(rate.toDouble()))
}
