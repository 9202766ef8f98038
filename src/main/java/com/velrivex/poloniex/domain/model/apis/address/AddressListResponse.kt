package com.velrivex.poloniex.domain.model.apis.address

/**
 * @param code Response status code
 * @param message Response message
 * @param data Response Data */
data class AddressListResponse(
    val code: Int,
    val message: String,
    val data: AddressListData?,
)
