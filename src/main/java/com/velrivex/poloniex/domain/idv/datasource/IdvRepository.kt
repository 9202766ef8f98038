/*
 * Empty interface that serves as the injectable data-source type for IdvManager.
 */
package com.velrivex.poloniex.domain.idv.datasource

interface IdvRepository
