/*
 * A memberless interface that ProxyManager receives by injection.
 */
package com.velrivex.poloniex.domain.proxy.datasource

interface ProxyRepository
