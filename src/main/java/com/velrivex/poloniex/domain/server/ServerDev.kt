/*
 * Supplies the fixed endpoint set for the Dev environment, each getter returning a constant string
 * with no state or I/O; the three WebSocket getters return the same address, and the cookie domain
 * starts with a dot so it covers subdomains.
 */
package com.velrivex.poloniex.domain.server

/**
 * 开发环境
 */
class ServerDev: IServer {
    override fun name() = "Dev"
    override fun getBrand(): String = "exchange"
    override fun getFrontendUrl() = "https://dev-frontend.exchange.example"
    override fun getSapiUrl() = "https://dev-spot-unified-gateway.exchange.example"
    override fun getNgSapiUrl() = "https://test-ng-sapi.exchange.example"
    override fun getWsUrl() = "wss://dev-spot-quotation-gateway.exchange.example"
    override fun getWsWebUrl() = "wss://dev-spot-quotation-gateway.exchange.example"
    override fun getWebSocketUrl() = "wss://dev-spot-quotation-gateway.exchange.example"
    override fun getStaticUrl() = "https://test-v3.exchange-static.example"
    override fun getReportUrl() = "https://report.eventlog.example/sa?project=Exchange_test"
    override fun getCookieDomain() = ".exchange.example"
}
