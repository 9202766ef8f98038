/*
 * Declares a contract for binding a weakly held view under a named provider.
 */
package com.belbetor.commonui

import java.lang.ref.WeakReference

interface ICommonUIProvider {
    fun bindView(view: WeakReference<*>,providerName: String)
}
