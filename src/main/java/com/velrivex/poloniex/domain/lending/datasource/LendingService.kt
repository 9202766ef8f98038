/*
 * Declares a lending service interface with no members.
 */
package com.velrivex.poloniex.domain.lending.datasource

interface LendingService {

}
