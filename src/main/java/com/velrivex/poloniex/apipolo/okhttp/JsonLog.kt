/*
 * Static initializer reads the line-separator system property and discards the result.
 */
package com.velrivex.poloniex.apipolo.okhttp

class JsonLog {
    companion object {
        init {
            System.getProperty("line.separator")
        }
    }
}
