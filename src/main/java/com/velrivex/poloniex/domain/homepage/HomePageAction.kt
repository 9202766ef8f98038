package com.velrivex.poloniex.domain.homepage

/**
 * Requests sent to HomePageManager's refresh and announcement-banner processors.
 */
sealed class HomePageAction
