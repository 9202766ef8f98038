/*
 * Mutable holder pairing a success flag with a nullable message.
 */
package com.velrivex.poloniex.domain.model

data class DeleteOrdersResponse(var message: String?, var success: Boolean)
