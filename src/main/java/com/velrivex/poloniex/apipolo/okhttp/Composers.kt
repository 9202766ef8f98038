/*
 * Declares an empty class with no members, constructors or behavior.
 */
package com.velrivex.poloniex.apipolo.okhttp

class Composers
