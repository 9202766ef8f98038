package com.velrivex.poloniex.cache.futuresbalance
