/*
 * Implements the empty Logger interface, so it adds no behaviour of its own.
 */
package com.velrivex.poloniex.apipolo.okhttp;

class HttpLoggingInterceptor$Logger$1 implements HttpLoggingInterceptor.Logger {
}
