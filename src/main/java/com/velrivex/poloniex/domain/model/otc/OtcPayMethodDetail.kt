/*
 * Describes one input field of a payment method: type, order index, length limit, required flag
 * and current value.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcPayMethodDetail(
    val copyable: Boolean,
    val fieldId: String,
    val fieldType: String,
    val index: Int,
    val maxLength: Int,
    val name: String,
    val remindWord: String,
    val required: Boolean,
    val value: String,
    val valueType: String,
)
