/*
 * An open class that holds a single public valueRemote string and declares no other members.
 */
package com.velrivex.poloniex.domain.model

open class IntervalRemote(public val valueRemote: String) {

}
