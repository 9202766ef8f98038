/*
 * Declares an empty class with no members.
 */
package com.velrivex.poloniex.domain.constant

class Constant
