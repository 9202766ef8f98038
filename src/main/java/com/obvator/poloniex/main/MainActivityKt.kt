package com.obvator.poloniex.main
