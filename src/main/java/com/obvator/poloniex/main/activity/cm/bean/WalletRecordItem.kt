/*
 * Carries one wallet record as a Parcelable data class so it can travel in a Bundle; most fields
 * have empty, zero, false or null defaults.
 */
package com.obvator.poloniex.main.activity.cm.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, including the mutable showBottomLine.
 */
@Parcelize
data class WalletRecordItem(
    val id: String?,
    val requestId: String = "",
    val currency: String = "",
    val currencyId: String? = null,
    val parentCurrency: String? = null,
    val amount: String = "",
    val createTime: Long = 0L,
    val status: String = "",
    val netWork: String = "",
    val fee: String = "",
    val memo: String? = "",
    val txId: String? = null,
    val address: String = "",
    val progress: String? = null,
    val explorer: String? = null,
    val canCancel: Boolean = false,
    val isWireTransfer: Boolean = true,
    var showBottomLine: Boolean = true,
    val type: Int? = null,
) : Parcelable
