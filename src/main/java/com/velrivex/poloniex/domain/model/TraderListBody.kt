/*
 * Carries cursor position, page size, mode and nickname values; dir defaults to "NEXT" when
 * omitted.
 */
package com.velrivex.poloniex.domain.model

data class TraderListBody(
        val curPos: Int,
        val limit: Int,
        val mode: Int,
        val nickname: String,
        val dir: String = "NEXT")
