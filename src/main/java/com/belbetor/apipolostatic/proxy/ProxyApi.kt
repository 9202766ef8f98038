/*
 * Retrofit service interface that ApiPoloStaticProxyService wraps; it declares no endpoints.
 */
package com.belbetor.apipolostatic.proxy

interface ProxyApi
{

}
