/*
 * Bundles strategy-creation inputs into one Parcelable value, which StrategyManager.createManual
 * broadcasts to collectors.
 */
package com.velrivex.poloniex.domain.strategy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Prices are strings, and the trigger, take-profit and stop-loss fields default to null when not
 * given.
 */
@Parcelize
data class StrategyCreateBundle(
  val symbol: String,
  val minPrice: String,
  val maxPrice: String,
  val trendType: Int,
  val runType: Int,
  val gridNum: Int,
  val lever: Int,
  val strategyId: Long,
  val triggerPrice: String? = null,
  val isTriggerMarkPrice: Boolean? = null,
  val tpPrice: String? = null,
  val isTpMarkPrice: Boolean? = null,
  val slPrice: String? = null,
  val isSlMarkPrice: Boolean? = null,
) : Parcelable
