/*
 * Lifecycle states of a redeem order, from initialization to redeem success.
 */
package com.velrivex.poloniex.domain.model.spotearn

enum class SpotEarnRedeemOrderState {
    INITIALIZED, //初始化
    SUBSCRIBE_SUCCESS,
    SUBSCRIBE_FAILED,
    REDEEMING,//赎回中
    REDEEM_SUCCESS,//赎回成功
}
