/*
 * Binds the domain ProxyRepository to a ProxyService, a ProxyStore and a PreferenceStore, all
 * passed through the constructor and kept as private fields.
 */
package com.velrivex.poloniex.data.proxy

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.data.proxy.datasource.ProxyService
import com.velrivex.poloniex.data.proxy.datasource.ProxyStore
import com.velrivex.poloniex.domain.proxy.datasource.ProxyRepository

class DataProxyRepository(
    private val proxyService: ProxyService,
    private val proxyStore: ProxyStore,
    private val preferenceStore: PreferenceStore
) : ProxyRepository {
}
