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
