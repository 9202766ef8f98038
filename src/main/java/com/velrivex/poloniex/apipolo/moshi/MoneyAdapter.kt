package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.MoneyEntity
import com.velrivex.poloniex.domain.model.Money
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads the wire form {units, currency} as Money and writes it back the same way.
 */
class MoneyAdapter {

    @FromJson
    fun fromJson(json: MoneyEntity): Money = Money(json.units, json.currency)

    @ToJson
    fun toJson(money: Money): MoneyEntity = MoneyEntity(money.amount, money.currency)
}
