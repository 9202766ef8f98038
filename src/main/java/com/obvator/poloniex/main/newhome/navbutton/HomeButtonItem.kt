/*
 * Holds one navigation button's icon URL, label and optional link.
 */
package com.obvator.poloniex.main.newhome.navbutton

data class HomeButtonItem(
    val url: String,
    val name: String,
    val link: String?
)
