/*
 * A Serializable pairing of a nullable id, which defaults to "-1", with a required
 * TransactionType.
 */
package com.obvator.poloniex.main.transaction

import java.io.Serializable

data class TransactionDetail(
        val id: String? = "-1",
        val type: TransactionType
) : Serializable
