package com.velrivex.poloniex.domain.country

/**
 * The supported-countries payload of CountryResult.Success; no caller reads its fields.
 */
class Countries
