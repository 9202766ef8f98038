/*
 * Sealed event hierarchy with a single singleton case, Refresh, carrying no data.
 */
package com.velrivex.poloniex.domain.spotearn.event

/**
 * Being sealed, a when over these events needs no else branch.
 */
sealed class SpotEarnRefreshEvent {

    /** 刷新 */
    object Refresh : SpotEarnRefreshEvent()
}
