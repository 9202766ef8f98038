package com.obvator.poloniex.main.home.content

/**
 * Internal links the home content card hands to its click handlers; NavigationManager routes them
 * by their first path segment.
 */
object PoloData {
    object news {
        /** The news home (content list). */
        const val home = "news"
    }
}
