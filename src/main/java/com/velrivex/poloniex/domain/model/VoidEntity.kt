/*
 * Holds a reassignable, nullable code and a read-only message, both defaulting to empty strings.
 */
package com.velrivex.poloniex.domain.model

class VoidEntity(
    var code: String? = "",
    val messsge: String = "",
)
