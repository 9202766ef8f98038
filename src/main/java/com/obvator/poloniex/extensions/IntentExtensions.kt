package com.obvator.poloniex.extensions
