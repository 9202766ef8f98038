package com.obvator.poloniex.main.withdrawal.settings

class Item {
    /**
     * Items start unselected, and the adapter binds this flag to its checkbox.
     */
    var selected: Boolean = false
}
