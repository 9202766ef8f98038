package com.velrivex.poloniex.cache.proxy
