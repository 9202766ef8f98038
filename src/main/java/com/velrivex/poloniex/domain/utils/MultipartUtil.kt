/*
 * Declares MultipartUtil as an empty class with no members or behavior.
 */
package com.velrivex.poloniex.domain.utils

class MultipartUtil
