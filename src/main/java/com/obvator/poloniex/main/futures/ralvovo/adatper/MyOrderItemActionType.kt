package com.obvator.poloniex.main.futures.ralvovo.adatper

/** What a trader-position row asks its page to do with the position. */
sealed class MyOrderItemActionType {
    /** Close the position. */
    object CloseAction : MyOrderItemActionType()
}
