/*
 * Declares an empty RequestConfig class with no members, state or behavior.
 */
package com.velrivex.poloniex.domain.utils

class RequestConfig
