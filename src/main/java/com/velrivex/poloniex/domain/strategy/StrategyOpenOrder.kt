/*
 * An immutable value for one open strategy order, with amount, price and rate kept as strings.
 */
package com.velrivex.poloniex.domain.strategy

data class StrategyOpenOrder(
  val amount: String,
  val price: String,
  val rate: String,
  val createAt: Long,
)
