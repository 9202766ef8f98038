/*
 * Marker interface for the country data source; it declares no methods.
 */
package com.velrivex.poloniex.domain.country.datasource

interface CountryRepository
