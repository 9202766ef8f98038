/*
 * Moshi fills code, message and data from the JSON keys named; data may be null.
 */
package com.velrivex.poloniex.apix.model

import com.velrivex.poloniex.domain.model.SecurityItems
import com.squareup.moshi.Json

data class SecurityItemsResponse (

	@Json(name = "code")
	val code: Int,
	@Json(name = "message")
	val message: String,
	@Json(name = "data")
	val data: SecurityItems?
)  {
	/**
	 * Named code values to compare against the decoded code field.
	 */
	companion object {
		const val SUCCESS = 200
		const val INCORRECT_OPERATION = 11413
		const val UNKNOWN_ERROR = -1
	}
}
