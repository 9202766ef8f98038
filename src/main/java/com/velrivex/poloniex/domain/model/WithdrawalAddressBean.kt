/*
 * Parcelable record of one withdrawal address entry, where @Parcelize generates the parcel code;
 * only coinUrl and network may be null or reassigned.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class WithdrawalAddressBean(
    val currency: String,
    val blockchain: String,
    val address: String,
    val type: String,
    val amount: BigDecimal,
    val date: Long,
    var coinUrl: String?,
    var network: String?
) : Parcelable
