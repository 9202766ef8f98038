/*
 * Declares an empty PhoneUtils class with no members, state or behavior.
 */
package com.velrivex.poloniex.domain.utils

class PhoneUtils
