/*
 * Parcelable pairing of a count with a list of WithdrawalAddressBean entries.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawalAddressSuccessBean(
    val count: Int,
    val data: List<WithdrawalAddressBean>
) : Parcelable
