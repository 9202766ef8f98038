/*
 * Carries a single Long id as the whole request, so two requests are equal exactly when their ids
 * match.
 */
package com.velrivex.poloniex.domain.model.me

data class ClickCornerRequest(val id: Long)
