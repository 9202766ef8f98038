/*
 * Declares an empty class named Composers, with no members, state or behavior.
 */
package com.velrivex.poloniex.apikumex.retrofit

class Composers
