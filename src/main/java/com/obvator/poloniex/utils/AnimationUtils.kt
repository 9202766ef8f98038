package com.obvator.poloniex.utils
