/*
 * Holds a coin URL together with a KuMexInfo as one immutable value.
 */
package com.obvator.poloniex.main.futures.trial.bean

import com.velrivex.poloniex.domain.model.KuMexInfo

data class SymbolListPopupItem(
    val coinUrl: String,
    val kuMexInfo: KuMexInfo,
)
