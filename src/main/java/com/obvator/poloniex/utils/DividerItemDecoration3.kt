package com.obvator.poloniex.utils

/** The same list divider, under the name some screens use. */
typealias DividerItemDecoration3 = DividerItemDecoration2
