package com.obvator.poloniex.main.withdrawal.settings

/** A value to be handled once: the first getContentIfNotHandled hands it out, later calls get null. */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
