/*
 * Nests ServerException, whose msg is kept apart from RuntimeException's message, which stays
 * null.
 */
package com.velrivex.poloniex.apikumex.exception

class ExceptionFactory {
    class ServerException(val code: String, val msg: String) : RuntimeException()
}
