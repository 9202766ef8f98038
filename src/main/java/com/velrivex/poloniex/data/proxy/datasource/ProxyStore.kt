/*
 * Declares the proxy store type that DataProxyRepository's constructor receives.
 */
package com.velrivex.poloniex.data.proxy.datasource

interface ProxyStore {
}
