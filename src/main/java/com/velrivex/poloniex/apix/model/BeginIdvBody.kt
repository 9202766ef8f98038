/*
 * Holds name, address, phone, birth date and country; only phoneNumber is non-nullable.
 */
package com.velrivex.poloniex.apix.model

data class BeginIdvBody(
    val firstName: String?,
    val lastName: String?,
    val address1: String?,
    val city: String?,
    val postalCode: String?,
    val phoneNumber: String,
    val dobMonth: Int?,
    val dobDay: Int?,
    val dobYear: Int?,
    val country: String?
)
