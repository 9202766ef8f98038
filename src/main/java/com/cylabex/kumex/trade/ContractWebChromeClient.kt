/*
 * An empty WebChromeClient subclass, so the terms web view keeps the default behaviour.
 */
package com.cylabex.kumex.trade

import android.webkit.WebChromeClient

class ContractWebChromeClient : WebChromeClient()
