/*
 * Creates a fresh OrderBookAdapter with 1 each time it is invoked.
 */
package com.cylabex.kumex.trade

object BuyAdapterFactory : Function0<OrderBookAdapter> {
    override fun invoke(): OrderBookAdapter {
        return OrderBookAdapter(1)
    }
}
