/*
 * Builds a domain Lending from the lending payload with Moshi. The whole object is first read as
 * LendingEntity, whose loan and offer values stay raw. Each raw value is then converted through
 * its own delegate adapter and mapped to a domain type. Moshi supplies the four delegate adapters
 * as extra parameters of fromJson.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.LendingEntity
import com.velrivex.poloniex.apipolo.model.OpenOfferEntity
import com.velrivex.poloniex.apipolo.model.ProvidedLoanEntity
import com.velrivex.poloniex.apipolo.model.UsedLoanEntity
import com.velrivex.poloniex.apipolo.model.toOpenOffer
import com.velrivex.poloniex.apipolo.model.toProvidedLoan
import com.velrivex.poloniex.apipolo.model.toUsedLoan
import com.velrivex.poloniex.domain.model.ActiveLoan
import com.velrivex.poloniex.domain.model.Lending
import com.velrivex.poloniex.domain.model.OpenOffer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Active loans come under "provided" and "used"; open offers are keyed by currency, which each
 * offer takes from its key.
 */
class LendingAdapter {

    @FromJson
    fun fromJson(
        reader: JsonReader,
        entityAdapter: JsonAdapter<LendingEntity>,
        providedAdapter: JsonAdapter<ProvidedLoanEntity>,
        usedAdapter: JsonAdapter<UsedLoanEntity>,
        offerAdapter: JsonAdapter<OpenOfferEntity>
    ): Lending {
        // The !! throws a NullPointerException when the payload is JSON null, instead of returning
        // a null Lending.
        val json = entityAdapter.fromJson(reader)!!
        val activeLoans = mutableListOf<ActiveLoan>()
        // Provided loans go in before used ones. A value that its adapter reads as null is dropped
        // rather than failing the read, and a missing key leaves that group empty.
        json.activeLoans["provided"]?.forEach { providedAdapter.fromJsonValue(it)?.let { loan -> activeLoans.add(loan.toProvidedLoan()) } }
        json.activeLoans["used"]?.forEach { usedAdapter.fromJsonValue(it)?.let { loan -> activeLoans.add(loan.toUsedLoan()) } }
        val openOffers = mutableListOf<OpenOffer>()
        // Each offer takes the key it was listed under, so offers under "BTC" get currency "BTC".
        // The offers keep the map's iteration order.
        for ((currency, offers) in json.openOffers) {
            offers.forEach { offerAdapter.fromJsonValue(it)?.let { offer -> openOffers.add(offer.toOpenOffer(currency)) } }
        }
        return Lending(activeLoans, openOffers)
    }

    @ToJson
    fun toJson(lending: Lending): String {
        return "{}"
    }
}
