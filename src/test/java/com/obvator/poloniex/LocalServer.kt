package com.obvator.poloniex

import com.velrivex.poloniex.domain.server.ServerLocal
import exchange.ExchangeServer

/**
 * Starts the stand-in for the exchange's server (stubs/server) in-process on a free port and points
 * app.server.url (ServerLocal.PROPERTY) at it. Call it before the Application is created (from a
 * @BeforeClass): ServerManager reads the property as it is made. stop() puts the property back.
 */
object LocalServer {
    private var previous: String? = null

    fun start(): ExchangeServer {
        val server = ExchangeServer().start(0)
        previous = System.getProperty(ServerLocal.PROPERTY)
        System.setProperty(ServerLocal.PROPERTY, server.url())
        return server
    }

    fun stop(server: ExchangeServer?) {
        server?.close()
        previous?.let { System.setProperty(ServerLocal.PROPERTY, it) } ?: System.clearProperty(ServerLocal.PROPERTY)
    }
}
