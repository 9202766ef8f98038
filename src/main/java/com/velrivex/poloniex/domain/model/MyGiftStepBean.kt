/*
 * Holds a gift's expiry time together with its ordered list of steps.
 */
package com.velrivex.poloniex.domain.model

data class MyGiftStepBean(
    val giftExpireTime:Long,
    val giftSteps:List<GiftStep>
)
