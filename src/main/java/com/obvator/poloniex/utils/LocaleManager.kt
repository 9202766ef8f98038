/*
 * Declares no members; its @Inject constructor lets the injector create it.
 */
package com.obvator.poloniex.utils

import javax.inject.Inject

class LocaleManager @Inject constructor()
