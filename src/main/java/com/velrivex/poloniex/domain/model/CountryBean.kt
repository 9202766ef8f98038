/*
 * Pairs a non-null country code with its name; equality compares both.
 */
package com.velrivex.poloniex.domain.model

data class CountryBean(
    val code: String,
    val name: String,
)
