/*
 * Divides every reward quantity by 100 in place, keeps the unexpired rewards that match productId,
 * then calls updateCoupon.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.reward.MyReward

suspend fun SpotEarnSubscribeVM.applyRewardList(allRewards: List<MyReward>) {
    allRewards.forEach {
        // "250" becomes "2.5"; rewards filtered out below are changed too.
        it.quantity = (it.quantity.toDouble() / 100).toString()
    }

    val rewards = mutableListOf<MyReward>()

    for (reward in allRewards) {
        if (reward.couponRefs.any { it.name == productId }
            &&
            !reward.isExpired()) {
            rewards.add(reward)
        }
    }

    this.rewards = rewards
    updateCoupon()
}
