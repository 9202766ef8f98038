/*
 * Immutable value holder for a single string state, with data-class equality and copy.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdInitState(
    val state : String
)
