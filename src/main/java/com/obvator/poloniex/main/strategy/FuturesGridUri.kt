package com.obvator.poloniex.main.strategy

/**
 * Internal link of the futures grid introduction page; NavigationManager routes "futuresgrid/app"
 * to it.
 */
const val FUTURES_GRID_URI = "polo://futuresgrid/app"
