/*
 * A singleton, injectable holder that exposes a ProxyRepository and adds no behavior of its own.
 */
package com.velrivex.poloniex.domain.proxy

import com.velrivex.poloniex.domain.proxy.datasource.ProxyRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProxyManager @Inject constructor(val proxyRepository: ProxyRepository)
