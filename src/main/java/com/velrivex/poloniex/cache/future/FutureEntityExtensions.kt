package com.velrivex.poloniex.cache.future
