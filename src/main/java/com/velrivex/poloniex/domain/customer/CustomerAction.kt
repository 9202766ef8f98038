/*
 * A single action that requests the customer to be fetched.
 */
package com.velrivex.poloniex.domain.customer

sealed class CustomerAction {
    object FetchCustomer : CustomerAction()
}
