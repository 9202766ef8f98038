/*
 * Holds one payment method's bank account details and its list of input fields, and can be passed
 * between Android components as a Parcelable.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the constructor properties, so each of
 * them, including the field list, must itself be parcelable.
 */
@Parcelize
data class OtcPaymentDetail(
    /**
     * 支付方式ID
     */
    val id: String,

    /**
     * 银行地址（可选字段）
     */
    val bankAddress: String?,

    /**
     * 银行名称
     */
    val bankName: String,

    /**
     * 银行账号
     */
    val bankNumber: String,

    /**
     * 银行类型
     */
    val bankType: Int,

    /**
     * 颜色
     */
    val color: String,

    /**
     * 是否展示该支付方式
     */
    val show: Boolean,

    /**
     * 支付方式大类名称
     */
    val payMethodName: String,

    /**
     * qr code
     */
    val qrCode: String?,

    /**
     * 用户姓名
     */
    val userName: String,
    val modelFieldsList: List<OtcPaymentModelField>

): Parcelable
