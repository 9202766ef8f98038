/*
 * Implements MarginService around an injected MarginApi and declares no members of its own.
 */
package com.velrivex.poloniex.apipolo.margin

import com.velrivex.poloniex.data.margin.datasource.MarginService
import javax.inject.Inject

class ApiPoloMarginService @Inject constructor(private val marginApi: MarginApi) :
    MarginService
