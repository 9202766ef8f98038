/*
 * Enumerates the three values that SpotEarnSubscribeOrder's nullable state field can hold.
 */
package com.velrivex.poloniex.domain.model.spotearn

enum class SpotEarnSubscribeOrderState {
    SUBSCRIBED, REDEEMING, REDEEM_SUCCESS
}
