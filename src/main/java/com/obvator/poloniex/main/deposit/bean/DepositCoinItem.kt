/*
 * Wraps a NewCurrency with a one-character index flag: create uppercases the code's first
 * character with Locale.ROOT, and comparator orders items by that flag.
 */
package com.obvator.poloniex.main.deposit.bean

import com.velrivex.poloniex.domain.model.NewCurrency
import java.util.Locale

class DepositCoinItem {
    lateinit var flag: String
    lateinit var currency: NewCurrency

    companion object {
        private val upperCaseRegex = "[A-Z]".toRegex()
        /**
         * "#" (code 35) sorts before "A"–"Z"; items sharing a letter compare equal.
         */
        val comparator = Comparator<DepositCoinItem> { o1, o2 ->
            return@Comparator o1.flag[0].compareTo(o2.flag[0])
        }

        fun create(newCurrency: NewCurrency): DepositCoinItem {
            // Currencies not starting with a Latin letter are grouped under "#"
            var flag = newCurrency.currency.substring(0, 1).uppercase(Locale.ROOT)
            // Example: "usdt" gives "U"; "1inch" gives "#".
            if (!flag.matches(upperCaseRegex)) {
                flag = "#"
            }

            return DepositCoinItem().also {
                it.currency = newCurrency
                it.flag = flag
            }
        }
    }
}
