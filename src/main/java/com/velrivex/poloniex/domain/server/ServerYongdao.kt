/*
 * Supplies constant endpoints for the environment named by name(), using test-0 hosts with the
 * shared test static and report URLs. name() returns a non-ASCII label, so code that matches
 * servers by name must compare that exact string.
 */
package com.velrivex.poloniex.domain.server

/**
 * 测试0
 */
class ServerYongdao: IServer {
    override fun name() = "泳道0"
    override fun getBrand(): String = "exchange"
    override fun getFrontendUrl() = "https://test-0-frontend.exchange.example"
    override fun getSapiUrl() = "https://test-0-sapi.exchange.example"
    override fun getNgSapiUrl() = "https://test-0-ng-sapi.exchange.example"
    override fun getWsUrl() = "wss://test-0-ws.exchange.example"
    override fun getWsWebUrl() = "wss://test-0-ws-web.exchange.example"
    override fun getWebSocketUrl() = "wss://test-0-ws-web.exchange.example"
    override fun getStaticUrl() = "https://test-v3.exchange-static.example"
    override fun getReportUrl() = "https://report.eventlog.example/sa?project=Exchange_test"
    override fun getCookieDomain() = ".exchange.example"
}
