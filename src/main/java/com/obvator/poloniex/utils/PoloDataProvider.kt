package com.obvator.poloniex.utils

/**
 * Has no members or constructor parameters.
 */
class PoloDataProvider
