package com.obvator.poloniex.main.futures.ralvovo.adatper

/** Which take-profit / stop-loss step a trader-position row asks for. */
enum class StopOrderAction {
    EDIT_STOP_ACTION,
    SET_TAKE_PROFIT_ACTION,
    SET_STOP_LOSS_ACTION
}
