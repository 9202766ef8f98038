package exchange

import java.math.BigDecimal

/** An account that took up cross margin and borrowed earlier: what the server's margin loans hold for it. */
object MarginLoans {
    fun borrowed(state: State, account: State.Account, currency: String, amount: String) {
        Margin.loans(state).agreed.add(account.userId)
        val balance = account.balance(Spot.SPOT, currency)
        Margin.borrowShortfall(state, account, balance, balance.available.add(BigDecimal(amount)), false)
    }
}

/** Another account's buy resting on the pair's book, its USDT held, for a sell to trade against. */
object RestingOrders {
    fun buy(state: State, account: State.Account, symbol: String, price: String, quantity: String) {
        val order = State.Order(state.nextId().toString(), "", account, symbol, "BUY", "LIMIT", BigDecimal(price), BigDecimal(price), BigDecimal(quantity))
        account.balance(Spot.SPOT, state.pairs.getValue(symbol).quote).hold += order.quantity.multiply(order.price)
        state.orders.add(order)
    }
}
