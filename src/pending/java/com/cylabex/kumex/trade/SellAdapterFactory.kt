/*
 * Creates a fresh OrderBookAdapter with 0 each time it is invoked.
 */
package com.cylabex.kumex.trade

object SellAdapterFactory : Function0<OrderBookAdapter> {
    override fun invoke(): OrderBookAdapter {
        return OrderBookAdapter(
            0
        )
    }
}
