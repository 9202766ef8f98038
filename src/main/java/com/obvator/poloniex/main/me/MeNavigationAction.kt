package com.obvator.poloniex.main.me

import android.net.Uri
import org.reactivestreams.Publisher

// kind 0: argument is a Uri; otherwise argument is a uri string
class MeNavigationAction(
    val fragment: MeFragment,
    val argument: Comparable<*>,
    val kind: Int
) : (String) -> Publisher<*> {
    /**
     * The String passed in is ignored; the target comes from argument. If kind does not match
     * argument's type, the cast throws.
     */
    override fun invoke(p1: String): Publisher<*> {
        return when (kind) {
            0 -> fragment.navigationManager.handleInternalUri(argument as Uri)
            else -> fragment.navigationManager.handleInternalUri(Uri.parse(argument as String))
        }
    }
}
