/*
 * Implements LendingService over an injected LendingApi and declares no members of its own.
 */
package com.velrivex.poloniex.apipolo.lending

import com.velrivex.poloniex.domain.lending.datasource.LendingService
import javax.inject.Inject

class ApiPoloLendingService @Inject constructor(private val lendingApi: LendingApi) :
    LendingService
