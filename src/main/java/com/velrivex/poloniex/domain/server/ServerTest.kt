/*
 * Supplies constant Test endpoints with no state or I/O. Its static and report URLs are shared
 * with ServerDev, ServerPwang and ServerYongdao, so only the other hosts and name() tell these
 * environments apart.
 */
package com.velrivex.poloniex.domain.server

class ServerTest: IServer {
    override fun name() = "Test"
    override fun getBrand(): String = "exchange"
    override fun getFrontendUrl() = "https://test-frontend.exchange.example"
    override fun getSapiUrl() = "https://test-sapi.exchange.example"
    override fun getNgSapiUrl() = "https://test-ng-sapi.exchange.example"
    override fun getWsUrl() = "wss://test-ws.exchange.example"
    override fun getWsWebUrl() = "wss://test-ws-web.exchange.example"
    override fun getWebSocketUrl() = "wss://test-ws-web.exchange.example"
    override fun getStaticUrl() = "https://test-v3.exchange-static.example"
    override fun getReportUrl() = "https://report.eventlog.example/sa?project=Exchange_test"
    override fun getCookieDomain() = ".exchange.example"
}
