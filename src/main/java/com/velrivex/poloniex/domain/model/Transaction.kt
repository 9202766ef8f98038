package com.velrivex.poloniex.domain.model

import java.util.Date

/**
 * An entry of the account's activity; detailIcon is -1 where it shows none.
 */
interface Transaction {
    val detailIcon: Int

    fun date(): Date
}
