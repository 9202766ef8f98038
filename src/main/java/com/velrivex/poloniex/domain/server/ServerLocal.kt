package com.velrivex.poloniex.domain.server

import java.net.URI

/**
 * Every host on the one server named by the system property [PROPERTY] (e.g. http://127.0.0.1:8080),
 * WebSocket URLs on the same host with the ws/wss scheme. ServerManager puts it first when the
 * property is set at start.
 */
class ServerLocal(url: String) : IServer {
    private val httpUrl = url.trimEnd('/')
    private val wsUrl = httpUrl.replaceFirst("http", "ws")

    override fun name() = "Local"
    override fun getBrand(): String = "exchange"
    override fun getFrontendUrl() = httpUrl
    override fun getSapiUrl() = httpUrl
    override fun getNgSapiUrl() = httpUrl
    override fun getWsUrl() = wsUrl
    override fun getWsWebUrl() = wsUrl
    override fun getWebSocketUrl() = wsUrl
    override fun getStaticUrl() = httpUrl
    override fun getReportUrl() = httpUrl
    override fun getCookieDomain(): String = URI(httpUrl).host

    companion object {
        const val PROPERTY = "app.server.url"
    }
}
