/*
 * Declares no members yet, and is injected into MarginManager.
 */
package com.velrivex.poloniex.domain.margin.datasource

interface MarginRepository {
}
