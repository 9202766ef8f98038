/*
 * Holds a required country id and an optional biz code.
 */
package com.velrivex.poloniex.domain.model.kyc

/**
 * Only countryId is required, since authBizCode defaults to null.
 */
data class KycSupportCardRequest(
    val authBizCode:String?=null,
    val countryId:Int
)
