package com.velrivex.poloniex.domain.websocket.datasource

/**
 * @ description: WebSocket 仓库
 */
interface WebsocketRepository
