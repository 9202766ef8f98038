package com.velrivex.poloniex.apipolo.currency

/**
 * Instances come from CircleApi's Retrofit, sharing its base URL and client.
 */
interface CurrencyApi {

}
