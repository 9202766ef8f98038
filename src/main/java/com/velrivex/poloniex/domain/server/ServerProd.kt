/*
 * Supplies the fixed Prod endpoints as constant strings, with no state or I/O. ServerManager
 * always registers this server, placing it after the local one when that property is set.
 */
package com.velrivex.poloniex.domain.server

class ServerProd: IServer {
    override fun name() = "Prod"
    override fun getBrand(): String = "exchange"
    override fun getFrontendUrl() = "https://exchange.example"
    override fun getSapiUrl() = "https://sapi.exchange.example"
    override fun getNgSapiUrl() = "https://futures-app.exchange.example"
    override fun getWsUrl() = "wss://ws.exchange.example"
    /**
     * Matches getWebSocketUrl, while getWsUrl points at a different host.
     */
    override fun getWsWebUrl() = "wss://ws-web.exchange.example"
    override fun getWebSocketUrl() = "wss://ws-web.exchange.example"
    override fun getStaticUrl() = "https://v3.exchange-static.example"
    override fun getReportUrl() = "https://report.eventlog.example/sa?project=Exchange_online"
    override fun getCookieDomain() = ".exchange.example"
}
