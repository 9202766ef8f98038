/*
 * Carries one row of ranking data as a parcelable value, so it can travel in an Android Bundle or
 * Intent. Every field is fixed at construction except symbolName and icon, which start as null and
 * can be set later.
 */
package com.velrivex.poloniex.domain.strategy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankItem(
    val userId: Long,
    val symbol: String,
    val runTimeDay: Int?,
    val btProfitRate: String?,
    val minPrice: String,
    val maxPrice: String,
    val minGridProfitRate: String,
    val maxGridProfitRate: String,
    val gridNum: Int,
    val trendType: Int,
    val runType: Int,
    val lever: Int,
    val copyNum: Int,
    val totalProfitRate: Double,
    val totalProfitAmount: String,
    val matchNumTotal: Int,
    val matchNum24: Int,
    val mdd: Double,
    val nick: String,
    val img: String,
    val profitChartY: List<String>,
    val createdAt: Long,
    val currTime: Long,
    val stopTime: Long?,
    val runTime: Long,
    val strategyId: Long,
    val userType: Int,
    val status: Int,
    val apr: String,
    val markCode: String,
    val minInvest: String,
    var symbolName: String? = null,
    var icon: String? = null
) : Parcelable {
}
