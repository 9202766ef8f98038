package com.velrivex.poloniex.domain.conversionrate.datasource

/**
 * Declares no members, so implementations face no constraints from this type.
 */
interface ConversionRateService
