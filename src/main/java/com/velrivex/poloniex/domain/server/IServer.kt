package com.velrivex.poloniex.domain.server

/**
 * One server environment: the hosts the app's REST, WebSocket, static and report calls go to.
 * ServerManager hands out the current one.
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
    /** The brand group the x-group request header names. */
    fun getGroup(): String = getBrand()
}
