/*
 * Declares an empty class whose only member is an explicit no-argument constructor.
 */
package com.velrivex.poloniex.websocket.netUtils

class NetUtil {

	constructor(){}

}
