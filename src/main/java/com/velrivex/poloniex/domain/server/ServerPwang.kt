/*
 * Supplies constant endpoints for the Altbrand environment; unlike the other servers, its brand
 * and cookie domain name the altbrand hosts, while its static and report URLs are the same as
 * those in ServerTest.
 */
package com.velrivex.poloniex.domain.server

class ServerPwang: IServer {
    override fun name() = "Altbrand"
    override fun getBrand(): String = "altbrand"
    override fun getFrontendUrl() = "https://test-frontend.altbrand.example"
    override fun getSapiUrl() = "https://test-sapi.altbrand.example"
    override fun getNgSapiUrl() = "https://test-ng-sapi.altbrand.example"
    override fun getWsUrl() = "wss://test-ws.altbrand.example"
    override fun getWsWebUrl() = "wss://test-ws-web.altbrand.example"
    override fun getWebSocketUrl() = "wss://test-ws-web.altbrand.example"
    override fun getStaticUrl() = "https://test-v3.exchange-static.example"
    override fun getReportUrl() = "https://report.eventlog.example/sa?project=Exchange_test"
    override fun getCookieDomain() = ".altbrand.example"
}
