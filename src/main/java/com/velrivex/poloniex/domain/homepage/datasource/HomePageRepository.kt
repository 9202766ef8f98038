/*
 * Empty interface that serves as the injectable data-source type for HomePageManager.
 */
package com.velrivex.poloniex.domain.homepage.datasource

interface HomePageRepository
