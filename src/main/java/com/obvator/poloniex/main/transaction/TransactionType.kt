/*
 * Lists the categories a transaction can belong to, as ten enum constants.
 */
package com.obvator.poloniex.main.transaction

enum class TransactionType {

    DEPOSIT,
    WITHDRAWAL,
    ORDER,
    TRADE,
    MARGIN_POSITION,
    OPEN_OFFER,
    ACTIVE_LOAN,
    LENDING_EARNING,
    BORROWING_FEES,
    ADJUSTMENT

}
