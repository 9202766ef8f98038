/*
 * Supplies constant Stg endpoints with no state or I/O; getWsWebUrl and getWebSocketUrl return the
 * same address, and the report project matches the one used by ServerTest, ServerDev and
 * ServerYongdao rather than Prod's.
 */
package com.velrivex.poloniex.domain.server

/**
 * STAGE环境
 */
class ServerStg: IServer {
    override fun name() = "Stg"
    override fun getBrand(): String = "exchange"
    override fun getFrontendUrl() = "https://stg-frontend.exchange.example"
    override fun getSapiUrl() = "https://stg-sapi.exchange.example"
    override fun getNgSapiUrl() = "https://stg-ng-sapi.exchange.example"
    override fun getWsUrl() = "wss://stg-ws.exchange.example"
    override fun getWsWebUrl() = "wss://stg-ws-web.exchange.example"
    override fun getWebSocketUrl() = "wss://stg-ws-web.exchange.example"
    override fun getStaticUrl() = "https://stg-v3.exchange-static.example"
    override fun getReportUrl() = "https://report.eventlog.example/sa?project=Exchange_test"
    override fun getCookieDomain() = ".exchange.example"
}
