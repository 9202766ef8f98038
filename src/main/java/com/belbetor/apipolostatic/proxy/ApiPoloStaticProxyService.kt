/*
 * Implements ProxyService by holding a ProxyApi made by Retrofit, exposed as api.
 */
package com.belbetor.apipolostatic.proxy

import com.velrivex.poloniex.data.proxy.datasource.ProxyService
import javax.inject.Inject

class ApiPoloStaticProxyService @Inject constructor(val api: ProxyApi): ProxyService
{

}
