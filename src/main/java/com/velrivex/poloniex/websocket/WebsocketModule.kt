package com.velrivex.poloniex.websocket

import dagger.Module

/**
 * Each websocket provider factory takes this module as its first argument.
 */
@Module
/**
 * Wire WebSocket
 */
class WebsocketModule {
}
