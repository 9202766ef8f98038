/*
 * Supplies a DesignThemeProvider that declares nothing, leaving everything to the interface.
 */
package com.obvator.poloniex.di

import com.velrivex.design.DesignThemeProvider

class DesignThemeProviderImpl : DesignThemeProvider {
}
