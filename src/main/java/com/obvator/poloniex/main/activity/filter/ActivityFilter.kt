/*
 * Maps each activity filter kind to a lowercase string key through getNameValue, and groups the
 * kinds into fixed, ordered lists through the companion functions. Every constant overrides the
 * abstract getNameValue, so a new constant without an override does not compile. A constant can
 * belong to several groups; BUYS, for example, is in both the trades and open-orders lists.
 */
package com.obvator.poloniex.main.activity.filter

enum class ActivityFilter {
    NONE {
        override fun getNameValue() = ""
    },
    WITHDRAWALS {
        override fun getNameValue() = "withdrawals"
    },
    DEPOSITS {
        override fun getNameValue() = "deposits"
    },
    BANK_WITHDRAWALS {
        override fun getNameValue() = "bank_withdrawals"
    },
    BANK_DEPOSITS {
        override fun getNameValue() = "bank_deposits"
    },
    BUYS {
        override fun getNameValue() = "buys"
    },
    SELLS {
        override fun getNameValue() = "sells"
    },
    EXCHANGE {
        override fun getNameValue() = "exchange"
    },
    MARGIN {
        override fun getNameValue() = "margin"
    },
    SHORT {
        override fun getNameValue() = "short"
    },
    LONG {
        override fun getNameValue() = "long"
    },
    LOANS {
        override fun getNameValue() = "loans"
    },
    FEES {
        override fun getNameValue() = "fees"
    },
    OPEN_ORDERS {
        override fun getNameValue() = "open_orders"
    },
    STOPS {
        override fun getNameValue() = "stops"
    },
    ORDER_HISTORY {
        override fun getNameValue() = "order_history"
    },
    FILLS {
        override fun getNameValue() = "fills"
    },
    /**
     * The key is pl_history and does not follow the constant's name, so renaming the constant and
     * changing its key are separate edits.
     */
    REALISED_PL {
        override fun getNameValue() = "pl_history"
    },
    TRANSACTION_HISTORY {
        override fun getNameValue() = "transaction_history"
    },
    OPEN_OFFERS {
        override fun getNameValue() = "open_offers"
    },
    ACTIVE {
        override fun getNameValue() = "active"
    },
    EARNINGS {
        override fun getNameValue() = "earnings"
    },
    TRANSFER {
        override fun getNameValue() = "transfer"
    },
    DISTRIBUTIONS {
        override fun getNameValue() = "distributions"
    },

    SPOT_ORDER_HISTORY {
        override fun getNameValue() = "spot_order_history"
    },
    TRADE_HISTORY {
        override fun getNameValue() = "trade_history"
    };

    /**
     * The key does not depend on the enum's name or ordinal, so reordering or renaming constants
     * leaves every key unchanged.
     */
    abstract fun getNameValue(): String

    companion object {
        /**
         * Each call builds a new read-only list, and callers receive the entries in the order of
         * the listOf arguments.
         */
        fun tradesFilters(): List<ActivityFilter> {
            return listOf(BUYS, SELLS, EXCHANGE, MARGIN)
        }

        fun loansFilters(): List<ActivityFilter> {
            return listOf(OPEN_OFFERS, ACTIVE, EARNINGS)
        }

        fun walletFilters(): List<ActivityFilter> {
            return listOf(WITHDRAWALS, DEPOSITS, TRANSFER, DISTRIBUTIONS)
        }

        fun futuresFilters(): List<ActivityFilter> {
            return listOf(OPEN_ORDERS, STOPS, ORDER_HISTORY, FILLS, REALISED_PL, TRANSACTION_HISTORY)
        }

        fun marginPositionsFilters(): List<ActivityFilter> {
            return listOf(SHORT, LONG, LOANS, FEES)
        }

        /**
         * This list has the same four entries, in the same order, as tradesFilters. The two are
         * defined separately, so editing one does not change the other.
         */
        fun openOrdersFilters(): List<ActivityFilter> {
            return listOf(BUYS, SELLS, EXCHANGE, MARGIN)
        }

        fun spotFilters(): List<ActivityFilter> {
            return listOf(SPOT_ORDER_HISTORY, TRADE_HISTORY)
        }
    }
}
