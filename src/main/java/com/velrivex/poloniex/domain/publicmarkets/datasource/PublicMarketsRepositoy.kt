/*
 * A memberless interface that names a public markets data source type.
 */
package com.velrivex.poloniex.domain.publicmarkets.datasource

interface PublicMarketsRepositoy
