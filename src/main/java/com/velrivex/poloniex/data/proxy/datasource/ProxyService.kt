/*
 * Declares the proxy service type that DataProxyRepository's constructor receives.
 */
package com.velrivex.poloniex.data.proxy.datasource

interface ProxyService {
}
