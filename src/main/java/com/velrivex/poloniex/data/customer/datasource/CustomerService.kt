/*
 * Declares CustomerService, an interface with no members to implement.
 */
package com.velrivex.poloniex.data.customer.datasource

interface CustomerService {
}
