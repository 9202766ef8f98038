/*
 * Describes one input field of a payment account form, with its copy, length and required rules
 * plus a mutable value; clone gives a separate instance so that value can change without touching
 * the original.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 支付账号字段
 */
@Parcelize
data class OtcPaymentModelField(
    /**
     * 是否可以复制，例如账号
     */
    val copyable: Boolean,
    /**
     * 字段id
     */
    val fieldId: String,
    val fieldType: String,
    /**
     * 字段索引
     */
    val index: Int,
    /**
     * 字段限制字符最大输入字符数量
     */
    val maxLength: Int,
    val name: String,
    /**
     * 提示词
     */
    val remindWord: String,
    val required: Boolean,
    var value: String?,
    /**
     * 字段类型
     */
    val valueType: String): Parcelable {

    /**
     * Builds a new instance from every constructor property, so a later assignment to value on the
     * copy leaves this instance unchanged.
     */
    fun clone(): OtcPaymentModelField {
        val newModelField = OtcPaymentModelField(
            copyable,
            fieldId,
            fieldType,
            index,
            maxLength,
            name,
            remindWord,
            required,
            value,
            valueType
        )
        return newModelField
    }

    fun isQrCode(): Boolean {
        // Exact, case-sensitive match, so a valueType such as "QRCode" returns false.
        return valueType == "qrCode"
    }
}
