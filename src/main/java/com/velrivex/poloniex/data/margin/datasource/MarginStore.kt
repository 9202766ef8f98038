/*
 * Declares the memberless contract that DataMarginRepository receives as marginStore.
 */
package com.velrivex.poloniex.data.margin.datasource

interface MarginStore
