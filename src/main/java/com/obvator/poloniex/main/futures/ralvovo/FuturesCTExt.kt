package com.obvator.poloniex.main.futures.ralvovo

/**
 * Eight #RRGGBB entries, so valid indexes are 0..7 and a larger index throws.
 */
val colors = arrayOf(
    "#9E0085", "#C57329", "#2069DD", "#0BB7D8",
    "#009E10", "#106F44", "#3914B8", "#FF0000"
)
