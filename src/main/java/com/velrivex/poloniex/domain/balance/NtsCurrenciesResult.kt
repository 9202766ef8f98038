/*
 * Models a currencies fetch as in progress, success with currencies keyed by integer, or error.
 */
package com.velrivex.poloniex.domain.balance


import com.velrivex.poloniex.domain.model.NtsCurrency
sealed class NtsCurrenciesResult{
    class InProgress : NtsCurrenciesResult()
    data class Success(val  currencies :Map<Int, NtsCurrency>) : NtsCurrenciesResult()
    data class Error(val message: String? = null, val code: Int? = null) : NtsCurrenciesResult()
}
