package com.velrivex.poloniex.domain.server

/**
 * One server environment: its name, brand and the hosts the app talks to.
 */
interface IServer {
    fun name(): String
    fun getBrand(): String
    fun getFrontendUrl(): String
    fun getSapiUrl(): String
    fun getNgSapiUrl(): String
    fun getWsUrl(): String
    fun getWsWebUrl(): String
    fun getWebSocketUrl(): String
    fun getStaticUrl(): String
    fun getReportUrl(): String
    fun getCookieDomain(): String
}
