package com.velrivex.poloniex.domain.utils.extensions

/** A new list with the same items, so later changes to either list leave the other as it is. */
fun <T> List<T>.copyList(): ArrayList<T> = ArrayList(this)
