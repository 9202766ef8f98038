/*
 * Declares an empty class with no members or behaviour.
 */
package com.velrivex.poloniex.websocket.newtradesystem

class WebSockerHelper {
}
