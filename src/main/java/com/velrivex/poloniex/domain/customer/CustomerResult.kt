/*
 * Outcome of loading a customer: in progress, the loaded customer, or an error whose message may
 * be null.
 */
package com.velrivex.poloniex.domain.customer

import com.velrivex.poloniex.domain.model.Customer

sealed class CustomerResult {
    object InProgress : CustomerResult()

    data class Success(val customer: Customer) : CustomerResult()
    data class Error(val message: String?) : CustomerResult()

}
