package com.obvator.poloniex.main.ticketreminder.spot

/** Direction of the price change a reminder waits for. */
enum class TradeDirection { UP, DOWN }
