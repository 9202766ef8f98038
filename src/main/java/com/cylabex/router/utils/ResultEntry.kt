package com.cylabex.router.utils

import com.cylabex.router.ui.ResultCall

/** Result calls waiting for a page's result, by the id its route carries as "result_call"; each is taken once. */
internal object ResultEntry {

    private val calls = HashMap<Int, ResultCall>()

    @Synchronized
    operator fun get(id: Int): ResultCall? = calls.remove(id)
}
