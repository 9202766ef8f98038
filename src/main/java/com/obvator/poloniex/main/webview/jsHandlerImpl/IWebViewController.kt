package com.obvator.poloniex.main.webview.jsHandlerImpl

import org.json.JSONObject

/**
 * The screen that hosts a web page, as the JS handlers drive it: its title, navigation bar colour,
 * right-hand button, pull-to-refresh and jumps to native pages.
 */
interface IWebViewController {
    fun setTitle(title: String)

    /** [color] is a #RRGGBB or #AARRGGBB string; [darkIcons] asks for dark bar icons. */
    fun setNavBarColor(color: String, darkIcons: Boolean)

    /** Shows a right-hand button with the icon at [iconUrl] for the call [fromJs]. */
    fun setRightBtn(iconUrl: String, fromJs: JSONObject, response: JSONObject)

    fun setRefreshEnable(enable: Boolean)

    /** Opens the native page that [params] names. */
    fun goToNativePage(params: JSONObject)
}
